/*
 * Fills the shared culture row for shows: poster, title, venue as description, and a bottom line
 * from cul_show_row with start time, price and tickets left as its arguments, in that order.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TXwhShow;

import java.util.List;

/**
 * 文化券: shows (poster, title, venue, start, price, tickets left).
 */
public class XCultureShowAdapter extends CultureRowAdapter<TXwhShow> {

	public XCultureShowAdapter(Context ctx, List<TXwhShow> rows) {
		super(ctx, rows);
	}

	@Override
	protected void bind(TXwhShow info, ViewHolder holder) {
		showPic(info.getPic(), holder.iv_icon);
		holder.tv_title.setText(info.getTitle());
		holder.tv_desc.setText(info.getStadium());
		holder.tv_time.setText(ctx.getString(R.string.cul_show_row, info.getStarShowTime(), info.getPrice(), info.getLeavIngCount()));
	}
}
