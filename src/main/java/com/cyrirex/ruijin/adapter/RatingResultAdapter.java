/*
 * Shows rating results, one item_rating_result row per candidate with its rank, the title and
 * description joined by a full-width colon, and the vote count. Child views are cached once per
 * inflated row in a ViewHolder tag.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TSspActive;

import java.util.List;

/**
 * 点评结果: one row a candidate, in the order the server ranks them (most votes first).
 */
public class RatingResultAdapter extends MyBasicAdapter<TSspActive> {

	public RatingResultAdapter(Context ctx, List<TSspActive> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_rating_result, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_rating_rank = (TextView) convertView.findViewById(R.id.tv_rating_rank);
			viewHolder.tv_rating_title = (TextView) convertView.findViewById(R.id.tv_rating_title);
			viewHolder.tv_rating_count = (TextView) convertView.findViewById(R.id.tv_rating_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TSspActive tSspActive = rows.get(position);
		// The rank is the position plus one, so it is right only if rows arrive already sorted;
		// position 0 shows "1".
		viewHolder.tv_rating_rank.setText((position + 1) + "");
		viewHolder.tv_rating_title.setText(tSspActive.getTitle() + "：" + tSspActive.getDesction());
		// The vote count is the single argument of the ssp_vote_count format string.
		viewHolder.tv_rating_count.setText(ctx.getString(R.string.ssp_vote_count, tSspActive.getVoteCount()));
		return convertView;
	}

	class ViewHolder {
		private TextView tv_rating_rank, tv_rating_title, tv_rating_count;
	}
}
