/*
 * Helpers for service-screen tests whose lists carry one header row: one waits for a row count,
 * and the other taps a data row by shifting its index past the headers.
 */
package com.cyrirex.ruijin.services;

import android.widget.ListView;

import com.cyrirex.ruijin.AppTestBase;

/** Lists with their one header row. */
abstract class ServiceTestBase extends AppTestBase {

	/** Waits until the list shows n rows. */
	static void awaitRows(ListView list, int n) {
		await(() -> rows(list) == n);
	}

	/** Taps a list's row (index counted from 0, after the header). */
	static void tapRow(ListView list, int index) {
		list.performItemClick(null, index + list.getHeaderViewsCount(), 0);
	}
}
