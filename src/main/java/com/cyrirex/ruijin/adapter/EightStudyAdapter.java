/*
 * Fills the shared culture row for study bases: picture, the base name as title, the activity
 * message and type joined by two spaces, and the contacts on the bottom line.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;

import com.cyrirex.ruijin.domain.StudyBean;

import java.util.List;

/**
 * 八大基地: study bases (name, place and state, contact).
 */
public class EightStudyAdapter extends CultureRowAdapter<StudyBean> {

	public EightStudyAdapter(Context ctx, List<StudyBean> rows) {
		super(ctx, rows);
	}

	@Override
	protected void bind(StudyBean info, ViewHolder holder) {
		showPic(info.pic, holder.iv_icon);
		holder.tv_title.setText(info.name);
		holder.tv_desc.setText(info.activMess + "  " + info.activType);
		holder.tv_time.setText(info.contacts);
	}
}
