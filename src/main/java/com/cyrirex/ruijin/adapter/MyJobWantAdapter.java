/*
 * Binds each ZJob row to a recycled myjobwant_item view. A ViewHolder caches the five child views
 * when a view is first inflated and is stored in the view's tag, so later binds skip findViewById.
 * The image URL is the image_url string resource followed by the row's pic, and it goes to the
 * ImageLoader singleton with the inherited options. The other fields are copied straight into the
 * text views.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.ZJob;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * ctx, rows and options are not declared here and come from MyBasicAdapter; this class only
 * defines how a row is bound to its view.
 */
public class MyJobWantAdapter extends MyBasicAdapter<ZJob> {

	public MyJobWantAdapter(Context ctx, List<ZJob> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.myjobwant_item, parent, false);
			holder = new ViewHolder();
			holder.iv_jobwant_headimage = (ImageView) convertView
					.findViewById(R.id.iv_jobwant_headimage);
			holder.message_title = (TextView) convertView
					.findViewById(R.id.tv_jobwant_title);
			holder.message_title_time = (TextView) convertView
					.findViewById(R.id.tv_jobwant_time);

			holder.message_title_context = (TextView) convertView
					.findViewById(R.id.tv_jobwant_context);
			holder.message_title_stats = (TextView) convertView
					.findViewById(R.id.tv_jobwant_money);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String path_image = ctx.getString(R.string.image_url);
		String image_url = path_image + rows.get(position).pic;
		ImageLoader.getInstance().displayImage(image_url,
				holder.iv_jobwant_headimage, options);
		holder.message_title.setText(rows.get(position).position);
		// Shows only the first ten characters of createTime, so a nineteen-character value is cut
		// to its first ten. createTime must be non-null and at least ten characters long, or
		// substring throws.
		holder.message_title_time
				.setText(rows.get(position).createTime.substring(0, 10));
		holder.message_title_context.setText(rows.get(position).company);
		holder.message_title_stats.setText(rows.get(position).treatment);

		return convertView;
	}

	class ViewHolder {
		private ImageView iv_jobwant_headimage;
		private TextView message_title;
		private TextView message_title_time;
		private TextView message_title_context;
		private TextView message_title_stats;

	}
}
