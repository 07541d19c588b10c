package com.cyrirex.ruijin.services;

import static org.junit.Assert.assertEquals;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cyrirex.ruijin.AppTestBase;

/** Lists with their one header row, and following a started screen. */
abstract class ServiceTestBase extends AppTestBase {

	/** Rows of an XListView, not counting its refresh header. */
	static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Waits until the list shows n rows. */
	static void awaitRows(ListView list, int n) {
		await(() -> rows(list) == n);
	}

	/** Taps a list's row (index counted from 0, after the header). */
	static void tapRow(ListView list, int index) {
		list.performItemClick(null, index + list.getHeaderViewsCount(), 0);
	}

	/** Waits for the screen `from` started and opens it. */
	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent[] next = new Intent[1];
		await(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), next[0].getComponent().getClassName());
		return Robolectric.buildActivity(cls, next[0]).setup().get();
	}
}
