package com.cyrirex.ruijin;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.server.StubServer;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.utils.GloableParams;

/** Starts the server stand-in with fresh tables before each test; screens run against it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		GloableParams.user = null;
		GloableParams.oldInfo = null;
		GloableParams.oldId = null;
	}

	/** Logs in seed user 1 (13800000001 / 123456) against the stand-in and sets GloableParams.user. */
	protected static TUser login() {
		GloableParams.user = NetUtils.userLogin(RuntimeEnvironment.getApplication(), "13800000001", "123456").getRows();
		return GloableParams.user;
	}

	/** Runs the main looper until the condition holds (network tasks answer on it). */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		fail("condition not met in time");
	}
}
