/*
 * Shared base for the culture lists: getView inflates item_culture_row once per new view, caches
 * its four child views in a ViewHolder kept as the view's tag, and hands the row's item and that
 * holder to the subclass's bind. Subclasses load pictures through showPic, which uses the shared
 * image options.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Row of the culture lists (item_culture_row): picture, title, description and a small line. Each list's
 * adapter says what goes where.
 */
public abstract class CultureRowAdapter<T> extends MyBasicAdapter<T> {

	public CultureRowAdapter(Context ctx, List<T> rows) {
		super(ctx, rows);
	}

	/** Fills the row's views from one item. */
	protected abstract void bind(T item, ViewHolder holder);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with no parent, so the root layout parameters from the XML are not applied
			// to the row.
			convertView = View.inflate(ctx, R.layout.item_culture_row, null);
			holder = new ViewHolder();
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// bind must set every view it uses, since a recycled holder still carries the previous
		// row's text and picture.
		bind(rows.get(position), holder);
		return convertView;
	}

	/** Shows the picture at image_url + pic. */
	protected void showPic(String pic, ImageView iv) {
		// pic is appended to the image_url string as is; options comes from MyBasicAdapter.
		ImageLoader.getInstance().displayImage(ctx.getString(R.string.image_url) + pic, iv, options);
	}

	public static class ViewHolder {
		ImageView iv_icon;
		TextView tv_title;
		TextView tv_desc;
		TextView tv_time;
	}
}
