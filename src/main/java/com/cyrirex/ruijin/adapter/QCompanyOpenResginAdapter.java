/*
 * Binds TQytCompanyRegist company-registration records to qcompanyregister_item rows. Each row
 * shows the company name, the representative, the creation time and a stage label taken from the
 * registration state. Views are inflated without a parent, and their child views are cached in a
 * ViewHolder in the tag, so recycled rows skip findViewById.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TQytCompanyRegist;

import java.util.List;

public class QCompanyOpenResginAdapter extends MyBasicAdapter<TQytCompanyRegist> {

	public QCompanyOpenResginAdapter(Context ctx, List<TQytCompanyRegist> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.qcompanyregister_item, null);
			holder = new ViewHolder();
			holder.tv_register_name = (TextView) convertView
					.findViewById(R.id.tv_register_name);
			holder.tv_representative_name = (TextView) convertView
					.findViewById(R.id.tv_representative_name);

			holder.tv_register_time = (TextView) convertView
					.findViewById(R.id.tv_register_time);
			holder.tv_register_statsc = (TextView) convertView
					.findViewById(R.id.tv_register_statsc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TQytCompanyRegist service = rows.get(position);
		holder.tv_register_name.setText(service.getCompanyName());
		holder.tv_representative_name.setText(service.getRepresentative());
		// createTime appears as stored, with no trimming to a date.
		holder.tv_register_time.setText(service.getCreateTime());
		// State codes 0 to 3 select, in that order, register_apply, register_institution,
		// register_administration and register_end; any other code sets no text.
		if (service.getRegistState() == 0) {
			holder.tv_register_statsc.setText(R.string.register_apply);
		} else if (service.getRegistState() == 1) {
			holder.tv_register_statsc.setText(R.string.register_institution);
		} else if (service.getRegistState() == 2) {
			holder.tv_register_statsc.setText(R.string.register_administration);
		} else if (service.getRegistState() == 3) {
			holder.tv_register_statsc.setText(R.string.register_end);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tv_register_name;
		private TextView tv_representative_name;
		private TextView tv_register_time;
		private TextView tv_register_statsc;
	}
}
