/*
 * Lists the service categories of the government hall, one government_college_item row each with
 * the category title; it shares its layout and view id with GovernmentServiceAdapter, which lists
 * a category's services.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.domain.TZwtHelpClass;

import java.util.List;

/**
 * Service categories of the government hall: one title per row.
 */
public class GovernmentServiceTitleAdapter extends MyBasicAdapters<TZwtHelpClass> {

	public GovernmentServiceTitleAdapter(Context ctx, List<TZwtHelpClass> rows, TSspActive type) {
		super(ctx, rows, type);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.government_college_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.iv_government_getjob)).setText(rows.get(position).getTitle());
		return convertView;
	}
}
