/*
 * Fills the shared culture row for recent games with picture, title and message; bind does not
 * touch the bottom line.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;

import com.cyrirex.ruijin.domain.SportRecent;

import java.util.List;

/**
 * 近期赛事: recent games.
 */
public class SportRecentAdapter extends CultureRowAdapter<SportRecent> {

	public SportRecentAdapter(Context ctx, List<SportRecent> rows) {
		super(ctx, rows);
	}

	@Override
	protected void bind(SportRecent info, ViewHolder holder) {
		showPic(info.pic, holder.iv_icon);
		holder.tv_title.setText(info.title);
		holder.tv_desc.setText(info.mess);
	}
}
