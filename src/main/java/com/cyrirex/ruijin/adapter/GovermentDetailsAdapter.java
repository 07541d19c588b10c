/*
 * Lists policy titles from a plain string array, one item_goverment_details row each; the array is
 * held as passed, getItem returns the title string and the id is just the position.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

/**
 * One policy title per row.
 */
public class GovermentDetailsAdapter extends BaseAdapter {
	private Context ctx;
	private String[] titles;

	public GovermentDetailsAdapter(Context ctx, String[] titles) {
		this.ctx = ctx;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled row is given; the text view is looked up again on every
		// bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_goverment_details, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_goverment_details)).setText(titles[position]);
		return convertView;
	}
}
