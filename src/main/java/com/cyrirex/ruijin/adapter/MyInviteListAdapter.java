/*
 * Shows each TJob as a picture, position, company, date, time and workplace, with views held in a
 * ViewHolder on the row tag. The job time string is split into a date part and a clock part at
 * fixed character offsets.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TJob;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyInviteListAdapter extends MyBasicAdapter<TJob> {

	public MyInviteListAdapter(Context ctx, List<TJob> rows) {
		super(ctx, rows);
	}

	class ViewHolder {
		private ImageView iv_invite_img;
		private TextView tv_invite_companyname, tv_invite_qtime,
				tv_invite_company, tv_invite_htime, tv_invite_address;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.manager_invite_item_parent, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.iv_invite_img = (ImageView) convertView
					.findViewById(R.id.iv_invite_img);
			viewHolder.tv_invite_companyname = (TextView) convertView
					.findViewById(R.id.tv_invite_companyname);
			viewHolder.tv_invite_qtime = (TextView) convertView
					.findViewById(R.id.tv_invite_qtime);
			viewHolder.tv_invite_company = (TextView) convertView
					.findViewById(R.id.tv_invite_company);
			viewHolder.tv_invite_htime = (TextView) convertView
					.findViewById(R.id.tv_invite_htime);
			viewHolder.tv_invite_address = (TextView) convertView
					.findViewById(R.id.tv_invite_address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TJob tJob = rows.get(position);
		// Without a picture the image is cleared, so a recycled row does not keep the previous one.
		if (tJob.getPic() != null) {
			String image_url = ctx.getString(R.string.image_url)
					+ tJob.getPic();

			ImageLoader.getInstance().displayImage(image_url,
					viewHolder.iv_invite_img, optionss);

		} else {
			ImageLoader.getInstance().displayImage(null, viewHolder.iv_invite_img, optionss);
		}
		// The view named companyname receives the job position, and tv_invite_company receives the
		// company.
		viewHolder.tv_invite_companyname.setText(tJob.getPosition());

		// jobTime must be laid out like "yyyy-MM-dd HH:mm…". Characters 0 to 9 give "yyyy-MM-dd"
		// here, and characters 11 to 15 give "HH:mm" below, skipping the separator at index 10. A
		// null value or one shorter than 16 characters throws.
		viewHolder.tv_invite_qtime.setText(tJob.getJobTime().substring(0, 10));
		viewHolder.tv_invite_company.setText(tJob.getCompany());

		viewHolder.tv_invite_htime.setText(tJob.getJobTime().substring(11, 16));
		viewHolder.tv_invite_address.setText(tJob.getWorkPlace());
		return convertView;
	}

}
