/*
 * Shows the convenience-map categories, each row with an icon loaded from image_url plus the
 * item's pic and the category name, using a ViewHolder cached in the row's tag to skip repeated
 * view lookups.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TLshMap;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 便民地图分类: 图标和名称
 */
public class FacilitateAdapter extends MyBasicAdapter<TLshMap> {

	public FacilitateAdapter(Context ctx, List<TLshMap> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating against parent without attaching keeps the layout params from
			// facilitate_item.
			convertView = LayoutInflater.from(ctx).inflate(R.layout.facilitate_item, parent, false);
			holder = new ViewHolder();
			holder.iv_facilitate_icon = (ImageView) convertView.findViewById(R.id.iv_facilitate_icon);
			holder.tv_facilitate_name = (TextView) convertView.findViewById(R.id.tv_facilitate_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TLshMap map = rows.get(position);
		// A recycled row's ImageView gets a new load request for this row's icon, using the shared
		// options from MyBasicAdapter.
		ImageLoader.getInstance().displayImage(ctx.getString(R.string.image_url) + map.getPic(),
				holder.iv_facilitate_icon, options);
		holder.tv_facilitate_name.setText(map.getName());
		return convertView;
	}

	class ViewHolder {
		ImageView iv_facilitate_icon;
		TextView tv_facilitate_name;
	}
}
