/*
 * Base for most list adapters here: it holds the context, the caller's row list and the shared
 * image options, and implements count, item and id so subclasses only write getView.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.cyrirex.ruijin.utils.GloableParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * Base list adapter. It keeps the list the caller passes in (no copy), so callers that change
 * that list see the change in the adapter. Subclasses only write getView.
 */
public abstract class MyBasicAdapter<T> extends BaseAdapter {

	protected Context ctx;
	protected List<T> rows;

	protected DisplayImageOptions options = GloableParams.options;
	protected DisplayImageOptions optionss = options;

	public MyBasicAdapter(Context ctx, List<T> rows) {
		this.ctx = ctx;
		this.rows = rows;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, but getItem, addMoreDomain and clearData still need a
		// non-null list.
		return rows == null ? 0 : rows.size();
	}

	@Override
	public T getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Appends the next page of rows.
	 */
	public void addMoreDomain(List<T> more) {
		// Does not notify the list view; callers call notifyDataSetChanged themselves afterwards,
		// as ALoveMyShopListActivity does.
		if (more != null) {
			rows.addAll(more);
		}
	}

	/**
	 * Empties the list and tells the list view at once, so a reload can follow.
	 */
	public void clearData() {
		rows.clear();
		notifyDataSetChanged();
	}

	public List<T> getData() {
		return rows;
	}
}
