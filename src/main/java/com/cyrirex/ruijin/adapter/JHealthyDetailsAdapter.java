/*
 * Binds each TJkw row to a list item showing its name and creation time. Inflated views are reused
 * through a ViewHolder stored as the view's tag, and ctx and rows come from MyBasicAdapter.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TJkw;

import java.util.List;

public class JHealthyDetailsAdapter extends MyBasicAdapter<TJkw> {

	public JHealthyDetailsAdapter(Context ctx, List<TJkw> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means there is no recycled row to reuse. The layout is inflated
		// against parent without attaching to it, and its two text views are looked up once; later
		// calls read them back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.ebuilddevelop_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_ebuild_title = (TextView) convertView
					.findViewById(R.id.tv_ebuilddevetop_title);
			viewHolder.tv_ebuild_time = (TextView) convertView
					.findViewById(R.id.tv_ebuilddevetop_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TJkw tJkw = rows.get(position);
		viewHolder.tv_ebuild_title.setText(tJkw.getName());
		viewHolder.tv_ebuild_time.setText(tJkw.getCreateTime());
		return convertView;
	}

	class ViewHolder {
		private TextView tv_ebuild_title;
		private TextView tv_ebuild_time;

	}

}
