/*
 * Fills the shared culture row for delivery projects with picture, title, description and the
 * project's date range.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;

import com.cyrirex.ruijin.domain.XWHCaseSend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 项目配送: delivery projects (title, description, dates).
 */
public class CaseSendAdapter extends CultureRowAdapter<XWHCaseSend> {

	public CaseSendAdapter(Context ctx, List<XWHCaseSend> rows) {
		super(ctx, rows);
	}

	@Override
	protected void bind(XWHCaseSend info, ViewHolder holder) {
		showPic(info.pic, holder.iv_icon);
		holder.tv_title.setText(info.title);
		holder.tv_desc.setText(info.mess);
		// Both ends go through the same yyyy-MM-dd pattern and are joined by " ~ ", so times of
		// day are dropped and only the two calendar days show.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		holder.tv_time.setText(sdf.format(new Date(info.beginDate)) + " ~ " + sdf.format(new Date(info.endDate)));
	}
}
