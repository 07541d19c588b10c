/*
 * Binds TMess messages to manager_group_item_parent rows. The child views are cached in a
 * ViewHolder kept in each view's tag, so recycled views skip the lookups. The icon is picked from
 * the message's isSee flag, and the title, content and shortened date are copied from the message.
 */
package com.cyrirex.ruijin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.MyMessageListActivity;
import com.cyrirex.ruijin.domain.TMess;

import java.util.List;

public class MyMessageListAdapter extends MyBasicAdapter<TMess> {

	/**
	 * Takes the activity as its Context, so this adapter can only be built from a
	 * MyMessageListActivity.
	 */
	public MyMessageListAdapter(MyMessageListActivity myMessageListActivity,
			List<TMess> rows) {
		super(myMessageListActivity, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.manager_group_item_parent, parent, false);
			holder = new ViewHolder();
			holder.Message_image = (ImageView) convertView
					.findViewById(R.id.iv_messagenotity_headimage);
			holder.message_title = (TextView) convertView
					.findViewById(R.id.tv_messagenotity_title);
			holder.message_title_context = (TextView) convertView
					.findViewById(R.id.tv_messagenotity_context);
			holder.message_title_stats = (ImageView) convertView
					.findViewById(R.id.iv_messagenotity_new);
			holder.message_title_time = (TextView) convertView
					.findViewById(R.id.tv_messagenotity_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TMess tmess = rows.get(position);
		// Only an isSee value of 1 selects the xiaoxi drawable; 0 or any other value falls to
		// tongzhi. The icon is set on every bind, so a recycled row never keeps the previous row's
		// icon.
		if (tmess.getIsSee() == 1) {
			holder.Message_image.setImageResource(R.drawable.xiaoxi);
		} else {
			holder.Message_image.setImageResource(R.drawable.tongzhi);
		}
		holder.message_title.setText(tmess.getTitle());
		holder.message_title_context.setText(tmess.getContent());

		// Keeps only the first ten characters of createTime; a null or shorter value makes
		// substring throw.
		holder.message_title_time
				.setText(tmess.getCreateTime().substring(0, 10));
		return convertView;
	}

	class ViewHolder {
		private ImageView Message_image;
		private TextView message_title;
		private TextView message_title_time;
		private TextView message_title_context;
		private ImageView message_title_stats; 
	}

}
