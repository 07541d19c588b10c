/*
 * Binds TQytCheckName name-check applications to qcompanycheckname_item rows. Each row shows the
 * applicant, the creation time, the mobile number and a status label chosen from the check state.
 * Child views are looked up once per new view and kept in a ViewHolder in its tag.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TQytCheckName;

import java.util.List;

public class QCompanyCheckNameAdapter extends MyBasicAdapter<TQytCheckName> {

	public QCompanyCheckNameAdapter(Context ctx, List<TQytCheckName> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hodler = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.qcompanycheckname_item, parent, false);
			hodler = new ViewHolder();
			hodler.tv_checkname_name = (TextView) convertView
					.findViewById(R.id.tv_checkname_name);
			hodler.tv_checkname_time = (TextView) convertView
					.findViewById(R.id.tv_checkname_time);
			hodler.tv_checkname_tel = (TextView) convertView
					.findViewById(R.id.tv_checkname_tel);
			hodler.tv_checkname_statsc = (TextView) convertView
					.findViewById(R.id.tv_checkname_statsc);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHolder) convertView.getTag();
		}

		TQytCheckName info = rows.get(position);
		hodler.tv_checkname_name.setText(info.getApplyName());
		// createTime is shown as stored, without trimming.
		hodler.tv_checkname_time.setText(info.getCreateTime());
		hodler.tv_checkname_tel.setText(info.getMobile());
		// States 0 to 3 map, in that order, to check_appay, check_through, check_pass and
		// check_no. Any other value sets no text on the status label. getCheckState is read again
		// for each comparison.
		if (info.getCheckState() == 0) {
			hodler.tv_checkname_statsc.setText(R.string.check_appay);
		} else if (info.getCheckState() == 1) {
			hodler.tv_checkname_statsc.setText(R.string.check_through);
		} else if (info.getCheckState() == 2) {
			hodler.tv_checkname_statsc.setText(R.string.check_pass);
		} else if (info.getCheckState() == 3) {
			hodler.tv_checkname_statsc.setText(R.string.check_no);
		}

		return convertView;
	}

	class ViewHolder {
		private TextView tv_checkname_name;
		private TextView tv_checkname_time;
		private TextView tv_checkname_tel;
		private TextView tv_checkname_statsc;

	}
}
