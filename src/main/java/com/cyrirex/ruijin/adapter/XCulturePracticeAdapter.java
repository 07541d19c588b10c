/*
 * Lists practice places, each xculturepractice_item row showing a circular picture loaded from
 * image_url plus the item's pic, and the place's name. The CircularImage and title views are found
 * once per inflated row and kept in a ViewHolder tag, so recycled rows only load a new picture and
 * set new text.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TXwhTrainingBase;
import com.cyrirex.ruijin.view.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 练功教场: practice places with a circular picture and a name.
 */
public class XCulturePracticeAdapter extends MyBasicAdapter<TXwhTrainingBase> {

	public XCulturePracticeAdapter(Context ctx, List<TXwhTrainingBase> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.xculturepractice_item, parent, false);
			holder = new ViewHolder();
			// The cast needs iv_xculture_item in the layout to be a CircularImage, otherwise this
			// line throws ClassCastException.
			holder.iv_xculture_item = (CircularImage) convertView.findViewById(R.id.iv_xculture_item);
			holder.tv_practice_title = (TextView) convertView.findViewById(R.id.tv_practice_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TXwhTrainingBase info = rows.get(position);
		ImageLoader.getInstance().displayImage(ctx.getString(R.string.image_url) + info.getPic(),
				holder.iv_xculture_item, options);
		holder.tv_practice_title.setText(info.getName());
		return convertView;
	}

	class ViewHolder {
		private CircularImage iv_xculture_item;
		private TextView tv_practice_title;
	}
}
