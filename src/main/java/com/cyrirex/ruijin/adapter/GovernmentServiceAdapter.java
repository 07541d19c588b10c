/*
 * Lists the services of one government-hall category, one government_college_item row each showing
 * the service's name; the TSspActive is only handed on to the base class.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.domain.TZwtHelp;

import java.util.List;

/**
 * Services of one category, to pick one: the service name per row.
 */
public class GovernmentServiceAdapter extends MyBasicAdapters<TZwtHelp> {

	public GovernmentServiceAdapter(Context ctx, List<TZwtHelp> rows, TSspActive type) {
		super(ctx, rows, type);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.government_college_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.iv_government_getjob)).setText(rows.get(position).getName());
		return convertView;
	}
}
