/*
 * Lists the facilities of one convenience-map category, one facilitatedetails_item row each with
 * name, place and phone number. The three text views are found once per inflated row and cached in
 * a ViewHolder kept in the view's tag, so recycled rows only reset their text.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TLshMap;

import java.util.List;

/**
 * 某一分类的便民设施: 名称、地址、电话
 */
public class FacilitateDetailsAdapter extends MyBasicAdapter<TLshMap> {

	public FacilitateDetailsAdapter(Context ctx, List<TLshMap> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.facilitatedetails_item, parent, false);
			holder = new ViewHolder();
			holder.tv_facilitate_title = (TextView) convertView.findViewById(R.id.tv_facilitate_title);
			holder.tv_facilitate_place = (TextView) convertView.findViewById(R.id.tv_facilitate_place);
			holder.tv_facilitate_mobile = (TextView) convertView.findViewById(R.id.tv_facilitate_mobile);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All three fields are set on every bind, so a recycled row keeps nothing from the item it
		// showed before.
		TLshMap map = rows.get(position);
		holder.tv_facilitate_title.setText(map.getName());
		holder.tv_facilitate_place.setText(map.getPlace());
		holder.tv_facilitate_mobile.setText(map.getMobile());
		return convertView;
	}

	class ViewHolder {
		TextView tv_facilitate_title, tv_facilitate_place, tv_facilitate_mobile;
	}
}
