/*
 * Builds consultation rows from five parallel arrays: row i takes heads[i], titles[i], arrows[i],
 * contents[i] and friends[i]. The row count comes from titles alone, so every other array must be
 * at least as long as titles or binding a row throws an index error.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

/**
 * Consultation rows built from parallel arrays: head image, title, arrow, content, friend icon.
 */
public class GovermentOnLineConsultAdapter extends BaseAdapter {
	private Context ctx;
	/**
	 * Drawable resource ids, passed straight to setImageResource.
	 */
	private int[] heads, arrows, friends;
	private String[] titles, contents;

	public GovermentOnLineConsultAdapter(Context ctx, int[] heads, String[] titles, int[] arrows, String[] contents, int[] friends) {
		this.ctx = ctx;
		this.heads = heads;
		this.titles = titles;
		this.arrows = arrows;
		this.contents = contents;
		this.friends = friends;
	}

	@Override
	public int getCount() {
		// For example, with three titles but only two heads, binding row 2 fails on heads[2].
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
		if (convertView == null) {
			// Inflated against parent without attaching; all five views are looked up again on
			// every bind.
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_goverment_consult, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.iv_consult_head)).setImageResource(heads[position]);
		((TextView) convertView.findViewById(R.id.tv_consult_title)).setText(titles[position]);
		((ImageView) convertView.findViewById(R.id.iv_consult_arrow)).setImageResource(arrows[position]);
		((TextView) convertView.findViewById(R.id.tv_consult_content)).setText(contents[position]);
		((ImageView) convertView.findViewById(R.id.iv_consult_friend)).setImageResource(friends[position]);
		return convertView;
	}
}
