/*
 * Lists exposure reports with the reporter's avatar, name, time, description, first photo, visit
 * count and a processing-result label. Images load through Universal Image Loader with two option
 * sets: options from MyBasicAdapter for the avatar and GloableParams.options for the photo.
 * getItem is narrowed to return TsspExposure, so callers need no cast.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TsspExposure;
import com.cyrirex.ruijin.utils.GloableParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyExposeAdapter extends MyBasicAdapter<TsspExposure> {

	public MyExposeAdapter(Context ctx, List<TsspExposure> rows) {
		super(ctx, rows);
	}

	class ViewHolder {
		private ImageView img_expose_icons, img_item_pic;
		private TextView tv_expose_name, tv_expose_time, tv_expose_content,
				tv_expose_chakanshu, tv_chulijieguo;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.item_myexpose, null);
			viewHolder = new ViewHolder();
			viewHolder.img_expose_icons = (ImageView) convertView
					.findViewById(R.id.img_expose_icons);
			viewHolder.tv_expose_name = (TextView) convertView
					.findViewById(R.id.tv_expose_names);
			viewHolder.tv_expose_time = (TextView) convertView
					.findViewById(R.id.tv_expose_times);
			viewHolder.tv_expose_content = (TextView) convertView
					.findViewById(R.id.tv_expose_contents);
			viewHolder.img_item_pic = (ImageView) convertView
					.findViewById(R.id.img_item_pics);
			viewHolder.tv_expose_chakanshu = (TextView) convertView
					.findViewById(R.id.tv_expose_chakanshus);
			viewHolder.tv_chulijieguo = (TextView) convertView
					.findViewById(R.id.tv_chulijieguos);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TsspExposure myExpose = rows.get(position);

		// With a pic, the avatar is loaded from the image_url resource plus the relative path.
		// Without one, the bundled touxiang drawable is set, so a recycled row never keeps another
		// report's avatar.
		if (myExpose.getPic() != null) {
			String image_url = ctx.getString(R.string.image_url)
					+ myExpose.getPic();
			ImageLoader.getInstance().displayImage(image_url,
					viewHolder.img_expose_icons, options);
		} else {
			viewHolder.img_expose_icons.setImageResource(R.drawable.touxiang);
		}

		viewHolder.tv_expose_name.setText(myExpose.getUserName());
		viewHolder.tv_expose_time.setText(myExpose.getCreateTime());
		viewHolder.tv_expose_content.setText(myExpose.getDesction());

		// Only the first entry of the before list is shown. Without one the picture is cleared, as
		// a recycled row may still show another report's.
		if (myExpose.getBefore() != null && !myExpose.getBefore().isEmpty()) {
			String image_url = ctx.getString(R.string.image_url)
					+ myExpose.getBefore().get(0);
			ImageLoader.getInstance().displayImage(image_url,
					viewHolder.img_item_pic, GloableParams.options);
		} else {
			ImageLoader.getInstance().displayImage(null, viewHolder.img_item_pic, GloableParams.options);
		}

		// Appending "" makes a string from the count; passing the number itself would select the
		// setText(int) resource overload.
		viewHolder.tv_expose_chakanshu
				.setText(myExpose.getVistorCount() + "");

		// refState 2 shows the adopt label in opaque red (alpha FF), 0 shows in-hand and 1 shows
		// not-going. Any other value leaves the text and colour from the view's previous binding.
		// Only the first branch sets a colour.
		if (myExpose.getRefState() == 2) {
			viewHolder.tv_chulijieguo.setText(R.string.expose_item_adopt);
			viewHolder.tv_chulijieguo.setTextColor(0xFFFE2725);
		} else if (myExpose.getRefState() == 0) {
			viewHolder.tv_chulijieguo.setText(R.string.expose_item_inhand);
		} else if (myExpose.getRefState() == 1) {
			viewHolder.tv_chulijieguo.setText(R.string.expose_item_notgo);
		}
		return convertView;
	}

	@Override
	public TsspExposure getItem(int position) {
		return rows.get(position);
	}

}
