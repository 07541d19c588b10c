/*
 * Binds TQytRen company-name applications to qcompanyname_item rows. The applicant, creation time
 * and mobile number are copied as text. Company type, place type and processing state are integer
 * codes turned into string resources. A ViewHolder holding all seven text views is made with each
 * new view and kept in its tag for reuse.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TQytRen;

import java.util.List;

public class QCompanyNameAdapter extends MyBasicAdapter<TQytRen> {

	public QCompanyNameAdapter(Context ctx, List<TQytRen> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.qcompanyname_item, parent, false);
			holder = new ViewHolder();
			holder.tv_company_name = (TextView) convertView
					.findViewById(R.id.tv_company_name);
			holder.tv_company_time = (TextView) convertView
					.findViewById(R.id.tv_company_time);
			holder.tv_company_tel = (TextView) convertView
					.findViewById(R.id.tv_company_tel);
			holder.tv_company_type = (TextView) convertView
					.findViewById(R.id.tv_company_type);
			holder.tv_company_area = (TextView) convertView
					.findViewById(R.id.tv_company_area);
			holder.tv_company_statsc = (TextView) convertView
					.findViewById(R.id.tv_company_statsc);
			holder.tv_company_dealtime = (TextView) convertView
					.findViewById(R.id.tv_company_dealtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TQytRen info = rows.get(position);
		holder.tv_company_name.setText(info.getApplyName());
		// createTime appears as stored, without being cut to a date.
		holder.tv_company_time.setText(info.getCreateTime());
		holder.tv_company_tel.setText(info.getMobile());
		// Type 0 shows company_capital and type 1 shows company_funded; any other value sets no
		// text.
		if (info.getCompanyType() == 0) {
			holder.tv_company_type.setText(R.string.company_capital);
		} else if (info.getCompanyType() == 1) {
			holder.tv_company_type.setText(R.string.company_funded);
		}
		// Place types 0 to 3 map, in that order, to commerce, food, shop and other; codes outside
		// that range set no text.
		if (info.getPlaceType() == 0) {
			holder.tv_company_area.setText(R.string.company_commerce);
		} else if (info.getPlaceType() == 1) {
			holder.tv_company_area.setText(R.string.company_food);
		} else if (info.getPlaceType() == 2) {
			holder.tv_company_area.setText(R.string.company_shop);
		} else if (info.getPlaceType() == 3) {
			holder.tv_company_area.setText(R.string.company_other);
		}
		// State 0 sets the status text and empties the deal time label. State 1 sets the deal time
		// label and puts refTime in the status view.
		if (info.getState() == 0) {
			holder.tv_company_statsc.setText(R.string.no_deal);
			holder.tv_company_dealtime.setText("");
		} else if (info.getState() == 1) {
			// States other than 0 and 1 change neither the status view nor the deal-time view.
			holder.tv_company_dealtime.setText(R.string.company_dealtime);
			holder.tv_company_statsc.setText(info.getRefTime());
		}

		return convertView;
	}

	class ViewHolder {
		private TextView tv_company_name;
		private TextView tv_company_time;
		private TextView tv_company_tel;
		private TextView tv_company_type;
		private TextView tv_company_area;
		private TextView tv_company_statsc;
		private TextView tv_company_dealtime;
	}
}
