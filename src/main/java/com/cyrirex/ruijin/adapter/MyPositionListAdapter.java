/*
 * Binds TJob rows to manager_position_item_parent views, showing the position, the company and a
 * shortened creation time. A ViewHolder kept in each view's tag lets recycled rows reuse their
 * looked-up text views.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TJob;

import java.util.List;

public class MyPositionListAdapter extends MyBasicAdapter<TJob> {

	public MyPositionListAdapter(Context ctx, List<TJob> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.manager_position_item_parent, parent, false);
			holder = new ViewHolder();
			holder.tv_resume_title = (TextView) convertView
					.findViewById(R.id.tv_resume_title);
			holder.tv_resume_company = (TextView) convertView
					.findViewById(R.id.tv_resume_company);
			holder.tv_resume_time = (TextView) convertView
					.findViewById(R.id.tv_resume_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The row is read once into tpo, so all three labels come from the same element.
		TJob tpo = rows.get(position);
		holder.tv_resume_title.setText(tpo.getPosition());
		holder.tv_resume_company.setText(tpo.getCompany());
		// Cuts createTime to its first ten characters. The value must be non-null and hold at
		// least ten characters, since substring throws on anything shorter.
		holder.tv_resume_time.setText(tpo.getCreateTime().substring(0, 10));
		return convertView;
	}

	class ViewHolder {
		private TextView tv_resume_title;
		private TextView tv_resume_company;
		private TextView tv_resume_time;
	}
}
