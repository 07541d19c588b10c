/*
 * Fills the shared culture row for the courses of one category: picture, course name, description,
 * and class time shown as the server sends it.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;

import com.cyrirex.ruijin.domain.TXwhCourse;

import java.util.List;

/**
 * Courses of one category (name, description, class time).
 */
public class XCultureteseAdater extends CultureRowAdapter<TXwhCourse> {

	public XCultureteseAdater(Context ctx, List<TXwhCourse> rows) {
		super(ctx, rows);
	}

	@Override
	protected void bind(TXwhCourse info, ViewHolder holder) {
		showPic(info.getPic(), holder.iv_icon);
		holder.tv_title.setText(info.getName());
		holder.tv_desc.setText(info.getDesction());
		holder.tv_time.setText(info.getGoClassTime());
	}
}
