/*
 * Adds a TSspActive for subclasses to read, and clear() as another name for clearData(), which
 * empties the rows and notifies at once.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;

import com.cyrirex.ruijin.domain.TSspActive;

import java.util.List;

/**
 * MyBasicAdapter that also carries a TSspActive telling the rows which kind of list they are in.
 */
public abstract class MyBasicAdapters<T> extends MyBasicAdapter<T> {

	protected TSspActive type;

	public MyBasicAdapters(Context ctx, List<T> rows, TSspActive type) {
		super(ctx, rows);
		this.type = type;
	}

	public void clear() {
		clearData();
	}
}
