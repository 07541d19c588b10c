/*
 * Base for the Robolectric screen tests. Before each test it starts a fresh StubServer and clears
 * the app's global login state, and its helpers drive screens the way a user and the system would.
 * The main looper is paused, so nothing posted to it runs until a helper idles it; await does this
 * in a loop while background network tasks answer, and most helpers wait through it. Screens are
 * chained by reading the intent one screen started and building that activity with it. List
 * helpers fake the touches, layouts and scroll events that drive refresh and paging.
 */
package com.cyrirex.ruijin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.server.StubServer;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.utils.GloableParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;

/** Starts the server stand-in with fresh tables before each test; screens run against it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		// These fields are static, so each test starts logged out whatever an earlier test left in
		// them.
		GloableParams.user = null;
		GloableParams.oldInfo = null;
		GloableParams.oldId = null;
	}

	/** Logs in seed user 1 (13800000001 / 123456) against the stand-in and sets GloableParams.user. */
	protected static TUser login() {
		// Calls the network helper directly on the test thread, without going through any login
		// screen.
		GloableParams.user = NetUtils.userLogin(RuntimeEnvironment.getApplication(), "13800000001", "123456").getRows();
		return GloableParams.user;
	}

	/** A row of the stand-in's table (read under its lock: it answers on other threads). */
	protected Map<String, Object> row(String table, String field, Object value) {
		// Locks on the same db object that the server's answering threads lock.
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
		// Example: a list with one header, one footer and 12 data rows reports a count of 14, so
		// this returns 12.
		return list.getAdapter() == null ? -1 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Builds and shows the screen cls with the intent. */
	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Waits for the screen `from` started, checks it is a cls and builds it. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent[] started = new Intent[1];
		// The one-element array lets the lambda keep the intent. getNextStartedActivity hands out
		// each started intent once, so the intent is saved on the poll that sees it.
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
		// Expects the tap to have shown a dialog that holds an album button.
		ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
		Intent pick = Shadows.shadowOf(screen).getNextStartedActivity();
		// Answers the pick intent with RESULT_OK and the picture's uri as its data, as an album
		// would.
		Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
	}

	/** Pulls a list's refresh header (XListView, SwipeMenuListView) down past its height and lets go, as a finger does. */
	protected static void pullDown(ListView list) {
		// back to the top as a finger scrolls (setSelection would stop at the first selectable row, below the header)
		layOut(list);
		// Bounded by the row count so the loop ends even if a scroll no longer moves the list.
		for (int i = 0; i < list.getCount() && list.getFirstVisiblePosition() > 0; i++) {
			list.scrollListBy(-list.getHeight());
		}
		// Down at y 10, move to y 600 and release: a 590 px drag straight down.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 600, 0));
	}

	/** Whether an XListView's refresh header still shows its progress. */
	protected static boolean refreshing(ListView list) {
		return list.findViewById(R.id.xlistview_header_progress).getVisibility() == View.VISIBLE;
	}

	/**
	 * A pull of an XListView while its url is down closes the header again and keeps the rows; a pull that
	 * comes back shows page 1 (10 rows) alone.
	 */
	protected void refreshReplacesOnlyOnSuccess(ListView list, String url) {
		await(() -> rows(list) > 0);
		int shown = rows(list);
		// Requests to the urls in server.down fail until the set is cleared below.
		server.down.add(url);
		pullDown(list);
		// Checked before any await, while the failing answer has not yet run on the paused looper.
		assertTrue(refreshing(list));
		await(() -> !refreshing(list));
		assertEquals(shown, rows(list));
		server.down.clear();
		pullDown(list);
		await(() -> !refreshing(list));
		// Example: after 25 shown rows a refresh shows 10; after 7 it still shows 7.
		assertEquals(Math.min(shown, 10), rows(list));
	}

	/** Releases a pull of a PullToRefreshListView from its top (PULL_FROM_START) or bottom (PULL_FROM_END). */
	protected static void pull(PullToRefreshListView list, PullToRefreshBase.Mode end) {
		// Puts the library's private drag state where a finger released past the threshold would
		// leave it, so the ACTION_UP below fires the refresh listener for the chosen end.
		ReflectionHelpers.setField(PullToRefreshBase.class, list, "mCurrentMode", end);
		ReflectionHelpers.setField(PullToRefreshBase.class, list, "mIsBeingDragged", true);
		// State is a nested enum of PullToRefreshBase, loaded by its binary name to read the
		// RELEASE_TO_REFRESH constant.
		ReflectionHelpers.setField(PullToRefreshBase.class, list, "mState", ReflectionHelpers.getStaticField(
				ReflectionHelpers.loadClass(PullToRefreshBase.class.getClassLoader(), PullToRefreshBase.class.getName() + "$State"),
				"RELEASE_TO_REFRESH"));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** The list shows its last row and stops there: the list's own scroll listener hears it, as from a finger. */
	protected static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		// setSelection takes effect on a later layout, so the looper runs until the last row is
		// visible.
		await(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		scrollStops(list);
	}

	/** Tells the list's scroll listener that scrolling stopped where the list is. */
	protected static void scrollStops(AbsListView list) {
		// Calls the listener held in AbsListView's private mOnScrollListener field directly, since
		// no real fling happens.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Lays the list out, as a frame does. */
	protected static void layOut(ListView list) {
		// A fixed 480 by 800 frame, so which rows are visible does not depend on the test's
		// display.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	/**
	 * Whether the list knows how many rows its adapter holds now. It does when the adapter told it of its last
	 * change; else it lays out, scrolls and taps over rows that are gone.
	 */
	protected static boolean knowsItsRows(ListView list) {
		return list.getCount() == list.getAdapter().getCount();
	}

	/** Builds the screen, then destroys it: the background loops it started end with it. */
	protected static void loopsEndWith(Class<? extends Activity> cls) {
		// Threads already inside such run() methods, for example from an earlier screen, are left
		// out of what this test waits for.
		Set<Thread> before = loops(cls);
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls).setup();
		Set<Thread> started = new HashSet<>();
		// Polls until at least one new loop thread appears; if none starts within await's limit,
		// the test fails.
		await(() -> {
			started.addAll(loops(cls));
			started.removeAll(before);
			return !started.isEmpty();
		});
		screen.pause().stop().destroy();
		await(() -> started.stream().noneMatch(Thread::isAlive));
	}

	/** The threads now in a run() of one of cls's inner classes. */
	private static Set<Thread> loops(Class<?> cls) {
		Set<Thread> out = new HashSet<>();
		Thread.getAllStackTraces().forEach((thread, stack) -> {
			for (StackTraceElement frame : stack) {
				// A thread counts when any frame of its stack is run() of a class whose name
				// starts with cls's name and $, that is, an inner or anonymous class of cls.
				if (frame.getClassName().startsWith(cls.getName() + "$") && frame.getMethodName().equals("run")) {
					out.add(thread);
				}
			}
		});
		return out;
	}

	/** A copy of the bean with one field set to value (as the server would send it). */
	@SuppressWarnings("unchecked")
	protected static <T> T copy(T bean, String field, Object value) {
		// Round-trips through StubServer's Gson, so the copy has the field names and types the
		// server sends.
		JsonObject json = StubServer.GSON.toJsonTree(bean).getAsJsonObject();
		json.add(field, StubServer.GSON.toJsonTree(value));
		return (T) StubServer.GSON.fromJson(json, bean.getClass());
	}

	/**
	 * The picture a row's view shows once it is reused for the adapter's second item, as a scrolling list reuses
	 * it, after it showed the first item's picture.
	 */
	protected static Drawable reusedPicture(BaseAdapter adapter, ViewGroup parent, int picture) {
		View row = adapter.getView(0, null, parent);
		// Waits for the first item's picture to load before the row view is reused for item 1.
		await(() -> ((ImageView) row.findViewById(picture)).getDrawable() != null);
		return ((ImageView) adapter.getView(1, row, parent).findViewById(picture)).getDrawable();
	}

	/** Answers the screen's camera request (request code 2) as the camera would, with no picture data. */
	protected static void cameraAnswers(Activity screen, int resultCode) {
		// onActivityResult is protected, so it is called by reflection with a null result intent.
		ReflectionHelpers.callInstanceMethod(Activity.class, screen, "onActivityResult", ClassParameter.from(int.class, 2),
				ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, null));
	}

	/** Runs the main looper until the latest toast says text. */
	protected static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits until no network task runs, then runs on the main thread what they handed back. */
	protected static void settle() {
		// Done when no pool thread is busy and nothing waits in the queue; idling the looper then
		// runs the results the tasks posted.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
		ShadowLooper.idleMainLooper();
	}

	/** Runs the main looper until the condition holds (network tasks answer on it). A class's first test also
	 * loads and instruments the Android classes its screens use, which takes over 15 s on a slow machine. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			// Each round idles the looper before checking, so results already posted count; the 20
			// ms sleep gives background tasks time to post more.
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
