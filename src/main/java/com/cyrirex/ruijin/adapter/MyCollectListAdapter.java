/*
 * Shows each collected job as its title, company and collection time. The row layout is inflated
 * once per new view, and the three text views are kept in a ViewHolder on the view's tag; ctx and
 * rows are inherited from MyBasicAdapter.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TZwtJobCollect;

import java.util.List;

public class MyCollectListAdapter extends MyBasicAdapter<TZwtJobCollect> {

	public MyCollectListAdapter(Context ctx, List<TZwtJobCollect> rows) {
		super(ctx, rows);
	}

	class ViewHolder {
		private TextView tv_collect_title, tv_collect_job, tv_collect_time;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.manager_goverment_item_parent, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_collect_title = (TextView) convertView
					.findViewById(R.id.tv_collect_title);
			viewHolder.tv_collect_job = (TextView) convertView
					.findViewById(R.id.tv_collect_job);
			viewHolder.tv_collect_time = (TextView) convertView
					.findViewById(R.id.tv_collect_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All three text views are overwritten from the row at this position on every bind, so no
		// value carries over from a recycled row.
		TZwtJobCollect tZwtJobCollect = rows.get(position);
		viewHolder.tv_collect_title.setText(tZwtJobCollect.getjName());
		viewHolder.tv_collect_job.setText(tZwtJobCollect.getCompany());
		viewHolder.tv_collect_time.setText(tZwtJobCollect.getCreateTime());
		return convertView;
	}

}
