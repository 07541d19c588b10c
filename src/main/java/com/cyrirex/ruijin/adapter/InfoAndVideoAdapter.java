/*
 * Fills the shared culture row for holiday news and micro-videos: picture, title, the message as
 * description, and the creation time shown as the server sends it.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;

import com.cyrirex.ruijin.domain.InfoAndVideo;

import java.util.List;

/**
 * 信息或微视频: news and videos of the holidays.
 */
public class InfoAndVideoAdapter extends CultureRowAdapter<InfoAndVideo> {

	public InfoAndVideoAdapter(Context ctx, List<InfoAndVideo> rows) {
		super(ctx, rows);
	}

	@Override
	protected void bind(InfoAndVideo info, ViewHolder holder) {
		showPic(info.pic, holder.iv_icon);
		holder.tv_title.setText(info.title);
		holder.tv_desc.setText(info.mess);
		holder.tv_time.setText(info.createTime);
	}
}
