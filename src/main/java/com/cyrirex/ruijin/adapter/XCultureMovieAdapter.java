/*
 * Fills the shared culture row for movies: poster, title and description, with one bottom line
 * built from cul_movie_row using show time, movie type and tickets left as its three arguments, in
 * that order.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TXwhMove;

import java.util.List;

/**
 * 文化券: movies (poster, title, show time, tickets left).
 */
public class XCultureMovieAdapter extends CultureRowAdapter<TXwhMove> {

	public XCultureMovieAdapter(Context ctx, List<TXwhMove> rows) {
		super(ctx, rows);
	}

	@Override
	protected void bind(TXwhMove info, ViewHolder holder) {
		showPic(info.getPic(), holder.iv_icon);
		holder.tv_title.setText(info.getTitle());
		holder.tv_desc.setText(info.getDesction());
		holder.tv_time.setText(ctx.getString(R.string.cul_movie_row, info.getShowTime(), info.getMtype(), info.getLeavIngCount()));
	}
}
