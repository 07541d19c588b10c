/*
 * Fills the shared culture row for culture buildings: picture, main title, subtitle, and the
 * visitor count passed as the only argument of the cul_visits string.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TXwhBumanismBuild;

import java.util.List;

/**
 * 人文苑: culture buildings (title, subtitle, visits).
 */
public class XCultureMainAdapter extends CultureRowAdapter<TXwhBumanismBuild> {

	public XCultureMainAdapter(Context ctx, List<TXwhBumanismBuild> rows) {
		super(ctx, rows);
	}

	@Override
	protected void bind(TXwhBumanismBuild info, ViewHolder holder) {
		showPic(info.getPic(), holder.iv_icon);
		holder.tv_title.setText(info.getMainTitle());
		holder.tv_desc.setText(info.getNextTitle());
		holder.tv_time.setText(ctx.getString(R.string.cul_visits, info.getVistorCount()));
	}
}
