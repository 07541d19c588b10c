package com.cyrirex.ruijin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

	/** A row of the stand-in's table (read under its lock: it answers on other threads). */
	protected Map<String, Object> row(String table, String field, Object value) {
		synchronized (server.db) {
			return server.db.find(table, field, value);
		}
	}

	/** The text a view of the screen shows. */
	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types text into an edit field of the screen. */
	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Data rows of a list (header and footer rows left out); -1 before it has an adapter. */
	protected static int rows(ListView list) {
		return list.getAdapter() == null ? -1 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Builds and shows the screen cls with the intent. */
	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Waits for the screen `from` started, checks it is a cls and builds it. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), started[0].getComponent().getClassName());
		return start(cls, started[0]);
	}

	/** Clicks the view and builds the screen the click starts. */
	protected static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
		from.findViewById(id).performClick();
		return next(from, cls);
	}

	/** Taps target, chooses the album in the photo dialog and answers the pick with picture. */
	protected static void pickFromAlbum(Activity screen, int target, Uri picture) {
		screen.findViewById(target).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
		Intent pick = Shadows.shadowOf(screen).getNextStartedActivity();
		Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
	}

	/** Runs the main looper until the latest toast says text. */
	protected static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Runs the main looper until the condition holds (network tasks answer on it). A class's first test also
	 * loads and instruments the Android classes its screens use, which takes over 15 s on a slow machine. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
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
