/*
 * Lists TOrder bookings in mymessage_item rows, each showing the order content, the raw createTime
 * and a status string resource. The status comes from refState: if the order names a source table,
 * getState maps the code for that table; otherwise one shared switch maps codes 0 to 5. Views are
 * cached in a ViewHolder stored in each tag, and clearData empties the row list in place.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TOrder;
import com.cyrirex.ruijin.utils.MyTextUtils;

import java.util.List;

public class MyPredeterMineAdapter extends MyBasicAdapter<TOrder> {

	public MyPredeterMineAdapter(Context ctx, List<TOrder> rows) {
		super(ctx, rows);
	}

	/**
	 * Narrows the return type to TOrder, so callers get the order without a cast; a position out
	 * of range throws from List.get.
	 */
	@Override
	public TOrder getItem(int position) {
		return rows.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.mymessage_item, parent, false);
			holder = new ViewHolder();
			holder.message_title = (TextView) convertView
					.findViewById(R.id.tv_mymessage_title);
			holder.message_title_time = (TextView) convertView
					.findViewById(R.id.tv_mymessage_time);

			holder.message_title_stats = (TextView) convertView
					.findViewById(R.id.tv_mymessage_ststs);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TOrder torder = rows.get(position);

		holder.message_title.setText(torder.getOrderContent());
		// Suspending is the default shown for any code no branch recognises, for example 6 in the
		// switch below.
		int refState = R.string.predetermine_ref_state_suspending;

		String tableName = torder.getTableName();

		// A non-empty tableName sends the code to the per-table mapping. With no table name, the
		// switch below applies the same six-code mapping that getState uses for tb_lshOrder.
		if (!MyTextUtils.isEmpty(tableName)) {
			refState = getState(torder.getRefState(), tableName);
		} else {

			switch (torder.getRefState()) {
			case 0:
				refState = R.string.predetermine_ref_state_suspending;
				break;
			case 1:
				refState = R.string.predetermine_ref_sppointment_success;
				break;
			case 2:
				refState = R.string.predetermine_ref_sppointment_failure;
				break;
			case 3:
				refState = R.string.predetermine_ref_state_cancel;
				break;
			case 4:
				refState = R.string.predetermine_ref_state_used;
				break;
			case 5:
				refState = R.string.predetermine_ref_state_distributed;
				break;
			}
		}

		holder.message_title_stats.setText(refState);

		// createTime is shown as stored, without being cut to ten characters.
		holder.message_title_time.setText(torder.getCreateTime());

		return convertView;
	}

	/**
	 * Maps a raw state code to a string resource according to the order's table. tb_lshOrder
	 * accepts codes 0 to 5. tb_zwtOrder and tb_xwhClassOrder map 0, 1 and 2 to pending, success
	 * and failure. tb_xwhShowOrder and tb_xwhMoviceOrder map 0, 1 and 2 to unused, used and
	 * cancelled. Any other table or code keeps the suspending default; for example, tb_zwtOrder
	 * with code 3 gives suspending, while tb_xwhShowOrder with code 1 gives used. The table names
	 * all differ, so at most one block assigns.
	 */
	private int getState(int oState, String tableName) {
		int nState = R.string.predetermine_ref_state_suspending;
		if ("tb_lshOrder".equals(tableName)) {
			switch (oState) {
			case 0:
				nState = R.string.predetermine_ref_state_suspending;
				break;
			case 1:
				nState = R.string.predetermine_ref_sppointment_success;
				break;
			case 2:
				nState = R.string.predetermine_ref_sppointment_failure;
				break;
			case 3:
				nState = R.string.predetermine_ref_state_cancel;
				break;
			case 4:
				nState = R.string.predetermine_ref_state_used;
				break;
			case 5:
				nState = R.string.predetermine_ref_state_distributed;
				break;

			}
		}

		if ("tb_zwtOrder".equals(tableName)) {
			switch (oState) {
			case 0:
				nState = R.string.predetermine_ref_state_suspending;
				break;
			case 1:
				nState = R.string.predetermine_ref_sppointment_success;
				break;
			case 2:
				nState = R.string.predetermine_ref_sppointment_failure;
				break;
			}
		}

		if ("tb_xwhShowOrder".equals(tableName)) {
			switch (oState) {
			case 0:
				nState = R.string.predetermine_ref_state_unused;
				break;
			case 1:
				nState = R.string.predetermine_ref_state_used;
				break;
			case 2:
				nState = R.string.predetermine_ref_state_cancel;
				break;
			}
		}

		if ("tb_xwhClassOrder".equals(tableName)) {
			switch (oState) {
			case 0:
				nState = R.string.predetermine_ref_state_suspending;
				break;
			case 1:
				nState = R.string.predetermine_ref_sppointment_success;
				break;
			case 2:
				nState = R.string.predetermine_ref_sppointment_failure;
				break;
			}
		}

		if ("tb_xwhMoviceOrder".equals(tableName)) {
			switch (oState) {
			case 0:
				nState = R.string.predetermine_ref_state_unused;
				break;
			case 1:
				nState = R.string.predetermine_ref_state_used;
				break;
			case 2:
				nState = R.string.predetermine_ref_state_cancel;
				break;
			}
		}

		return nState;
	}

	class ViewHolder {
		private TextView message_title;
		private TextView message_title_time;
		private TextView message_title_stats;
	}

	/**
	 * Clears the shared list in place, and only when it exists and has items, so a null list is
	 * left alone and nothing throws.
	 */
	@Override
	public void clearData() {
		if (rows != null && rows.size() > 0) {
			rows.clear();
		}
	}
}
