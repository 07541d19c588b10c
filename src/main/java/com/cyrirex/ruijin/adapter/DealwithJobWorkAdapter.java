/*
 * Binds TZwtHelp records to government_college_item rows, showing only each record's name; ctx and
 * rows come from MyBasicAdapter.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TZwtHelp;

import java.util.List;

public class DealwithJobWorkAdapter extends MyBasicAdapter<TZwtHelp> {
	public DealwithJobWorkAdapter(Context ctx, List<TZwtHelp> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A new row is inflated with parent for its layout params but not attached (false),
		// because the list view adds it itself. Later binds reuse the holder kept in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.government_college_item, parent, false);
			vh = new ViewHolder();
			vh.message_title = (TextView) convertView
					.findViewById(R.id.iv_government_getjob);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		TZwtHelp service = rows.get(position);
		vh.message_title.setText(service.getName());
		return convertView;
	}

	@Override
	public TZwtHelp getItem(int position) {
		return rows.get(position);
	}

	class ViewHolder {
		private TextView message_title;
	}

}
