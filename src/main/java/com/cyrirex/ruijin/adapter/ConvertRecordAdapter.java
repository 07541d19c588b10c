/*
 * Lists points redemption records in item_convert_record rows: what was redeemed, when, how many,
 * and the points spent. Each bind looks the four text views up again instead of caching them.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.ConvertRecord;

import java.util.List;

/**
 * 积分明细：兑换标题、时间、数量、消耗积分
 */
public class ConvertRecordAdapter extends MyBasicAdapter<ConvertRecord> {

	public ConvertRecordAdapter(Context ctx, List<ConvertRecord> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_convert_record, parent, false);
		}
		// For count 3 and score 120 the row shows "x3" and " -120积分"; the minus sign is only text,
		// the score itself is not negated.
		ConvertRecord record = rows.get(position);
		((TextView) convertView.findViewById(R.id.tv_record_title)).setText(record.desction);
		((TextView) convertView.findViewById(R.id.tv_record_time)).setText(record.createTime);
		((TextView) convertView.findViewById(R.id.tv_record_count)).setText("x" + record.count);
		((TextView) convertView.findViewById(R.id.tv_record_score)).setText(" -" + record.score + "积分");
		return convertView;
	}
}
