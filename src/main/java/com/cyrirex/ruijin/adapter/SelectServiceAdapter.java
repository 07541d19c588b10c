/*
 * Lists old-age services to pick from, one item_select_service cell per service showing its name;
 * recycled cells are reused and the text view is found again on each bind.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TLshOldService;

import java.util.List;

/**
 * Old-age services to pick from, one name per grid cell.
 */
public class SelectServiceAdapter extends MyBasicAdapter<TLshOldService> {

	public SelectServiceAdapter(Context ctx, List<TLshOldService> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated against parent without attaching, so the cell keeps its XML layout params.
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_select_service, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_select_service_name)).setText(rows.get(position).getName());
		return convertView;
	}
}
