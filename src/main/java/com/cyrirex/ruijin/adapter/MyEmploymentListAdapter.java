/*
 * Binds each ZJob to a row showing position, creation time, work time, company and job state. It
 * reads the object's fields directly, not through getters. Views are cached in a ViewHolder on the
 * row tag and reused when the list recycles a row.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.ZJob;

import java.util.List;

public class MyEmploymentListAdapter extends MyBasicAdapter<ZJob> {

	public MyEmploymentListAdapter(Context ctx, List<ZJob> rows) {
		super(ctx, rows);
	}

	class ViewHolder {
		private TextView tv_employ_title, tv_employ_starttime,
				tv_employ_address, tv_employ_company, tv_employ_time;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.manager_employ_item_parent, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_employ_title = (TextView) convertView
					.findViewById(R.id.tv_employ_title);
			viewHolder.tv_employ_starttime = (TextView) convertView
					.findViewById(R.id.tv_employ_starttime);
			viewHolder.tv_employ_address = (TextView) convertView
					.findViewById(R.id.tv_employ_address);
			viewHolder.tv_employ_company = (TextView) convertView
					.findViewById(R.id.tv_employ_company);
			viewHolder.tv_employ_time = (TextView) convertView
					.findViewById(R.id.tv_employ_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ZJob zJob = rows.get(position);

		// In two cases a value goes to a view whose id names something else: workTime fills
		// tv_employ_address and jobState fills tv_employ_time. Keep this mapping in mind when
		// editing the layout.
		viewHolder.tv_employ_title.setText(zJob.position);
		viewHolder.tv_employ_starttime.setText(zJob.createTime);
		viewHolder.tv_employ_address.setText(zJob.workTime);
		viewHolder.tv_employ_company.setText(zJob.company);
		viewHolder.tv_employ_time.setText(zJob.jobState);

		return convertView;
	}

}
