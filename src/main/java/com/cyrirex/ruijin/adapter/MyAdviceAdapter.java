/*
 * Lists advice or enquiry entries with their content, creation time and a processing-state label.
 * getState turns the numeric refState and the source table name into a string resource id, which
 * setText then resolves.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TAdvice;

import java.util.List;

public class MyAdviceAdapter extends MyBasicAdapter<TAdvice> {
	public MyAdviceAdapter(Context ctx, List<TAdvice> rows) {
		super(ctx, rows);
	}

	class ViewHolder {
		private TextView message_title, message_title_time, message_title_stats;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.manage_group_item_discuss, null, false);
			viewHolder = new ViewHolder();
			viewHolder.message_title = (TextView) convertView
					.findViewById(R.id.tv_mymessage_title);
			viewHolder.message_title_time = (TextView) convertView
					.findViewById(R.id.tv_mymessage_time);
			viewHolder.message_title_stats = (TextView) convertView
					.findViewById(R.id.tv_mymessage_ststs);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TAdvice tAdvice = rows.get(position);
		viewHolder.message_title.setText(tAdvice.getContent());
		String tableName = tAdvice.getTableName();
		int state = getState(tAdvice.getRefState(), tableName);
		// state is a resource id, so this calls the setText(int) overload that looks up the
		// string.
		viewHolder.message_title_stats.setText(state);
		viewHolder.message_title_time.setText(tAdvice.getCreateTime());
		return convertView;
	}

	/**
	 * Starts from the suspending label and changes it only for the three listed table names, where
	 * 0 keeps suspending and 1 gives solved. For example, (1, "tb_lshAdvice") returns solved,
	 * while (2, "tb_lshAdvice") or (1, any other table) returns suspending. A null tableName
	 * matches nothing, because equals is called on the literal.
	 */
	private int getState(int oState, String tableName) {
		int nState = R.string.predetermine_ref_state_suspending;
		if ("tb_djAdvice".equals(tableName)) {
			switch (oState) {
			case 0:
				nState = R.string.predetermine_ref_state_suspending;
				break;
			case 1:
				nState = R.string.predetermine_ref_state_solved;
				break;
			}
		}

		if ("tb_lshAdvice".equals(tableName)) {
			switch (oState) {
			case 0:
				nState = R.string.predetermine_ref_state_suspending;
				break;
			case 1:
				nState = R.string.predetermine_ref_state_solved;
				break;
			}
		}

		if ("tb_zwtAdvisory".equals(tableName)) {
			switch (oState) {
			case 0:
				nState = R.string.predetermine_ref_state_suspending;
				break;
			case 1:
				nState = R.string.predetermine_ref_state_solved;
				break;
			}
		}
		return nState;
	}
}
