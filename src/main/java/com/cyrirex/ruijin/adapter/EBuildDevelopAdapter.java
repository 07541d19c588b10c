/*
 * Binds TDjPublicParty records to ebuilddevelop_item rows showing title and creation time.
 * Recycled rows are reused through a tag-held ViewHolder, and ctx and rows come from
 * MyBasicAdapter.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TDjPublicParty;

import java.util.List;

public class EBuildDevelopAdapter extends MyBasicAdapter<TDjPublicParty> {
	public EBuildDevelopAdapter(Context ctx, List<TDjPublicParty> rows) {
		super(ctx, rows);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.ebuilddevelop_item, parent, false);
			vh = new ViewHolder();
			vh.tv_ebuild_title = (TextView) convertView
					.findViewById(R.id.tv_ebuilddevetop_title);
			vh.tv_ebuild_time = (TextView) convertView
					.findViewById(R.id.tv_ebuilddevetop_time);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Both text views are set on every bind, so a reused row never keeps the previous record's
		// title or time.
		TDjPublicParty tDjp = rows.get(position);
		vh.tv_ebuild_title.setText(tDjp.getTitle());
		vh.tv_ebuild_time.setText(tDjp.getCreateTime());
		return convertView;
	}

	class ViewHolder {
		private TextView tv_ebuild_title;
		private TextView tv_ebuild_time;
	}

}
