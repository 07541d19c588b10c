/*
 * Lists nearby car parks in realtime_item rows: a serial number, the name, the address, and one
 * line from happy_park_free. The serial numbers come from a separate list the caller passes in,
 * indexed by the same position as rows, so the caller decides the numbering.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TLshCar;

import java.util.List;

/**
 * 附近停车场: 序号、名称、地址、空余车位、距离
 */
public class RealtimeParkingAdapter extends MyBasicAdapter<TLshCar> {
	/**
	 * Must hold at least as many entries as rows, or binding a row past its end throws an index
	 * error.
	 */
	private List<Integer> number;

	public RealtimeParkingAdapter(Context ctx, List<TLshCar> rows, List<Integer> number) {
		super(ctx, rows);
		this.number = number;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.realtime_item, parent, false);
			holder = new ViewHolder();
			holder.tv_realtime_number = (TextView) convertView.findViewById(R.id.tv_realtime_number);
			holder.tv_realtime_name = (TextView) convertView.findViewById(R.id.tv_realtime_name);
			holder.tv_realtime_address = (TextView) convertView.findViewById(R.id.tv_realtime_address);
			holder.tv_realtime_free = (TextView) convertView.findViewById(R.id.tv_realtime_free);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TLshCar car = rows.get(position);
		holder.tv_realtime_number.setText(number.get(position) + "");
		holder.tv_realtime_name.setText(car.getCarparkName());
		holder.tv_realtime_address.setText(car.getCarParkAddress());
		// Arguments fill the format in this order: current parking number, total parking number,
		// distance.
		holder.tv_realtime_free.setText(ctx.getString(R.string.happy_park_free, car.getCurrentParkingNo(),
				car.getTotalParkingNo(), car.getDistance()));
		return convertView;
	}

	class ViewHolder {
		TextView tv_realtime_number, tv_realtime_name, tv_realtime_address, tv_realtime_free;
	}
}
