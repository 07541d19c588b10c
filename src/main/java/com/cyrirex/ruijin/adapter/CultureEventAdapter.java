/*
 * Fills the shared culture row for holiday events: picture, title, the message as description, and
 * the creation time shown exactly as the server sends it.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;

import com.cyrirex.ruijin.domain.CultureEvent;

import java.util.List;

/**
 * 活动安排: events of the summer/winter holidays.
 */
public class CultureEventAdapter extends CultureRowAdapter<CultureEvent> {

	public CultureEventAdapter(Context ctx, List<CultureEvent> rows) {
		super(ctx, rows);
	}

	@Override
	protected void bind(CultureEvent info, ViewHolder holder) {
		showPic(info.pic, holder.iv_icon);
		holder.tv_title.setText(info.title);
		holder.tv_desc.setText(info.mess);
		holder.tv_time.setText(info.createTime);
	}
}
