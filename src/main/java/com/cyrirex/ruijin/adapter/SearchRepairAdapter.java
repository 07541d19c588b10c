/*
 * Shows service search results in searchrepair_item rows: a logo loaded from image_url plus the
 * service's logo path, the name, the service time, and a price line from happy_service_price.
 * Child views are cached once per inflated row in a ViewHolder tag.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TLshOldService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 服务搜索结果: 图标、名称、服务时间、价格
 */
public class SearchRepairAdapter extends MyBasicAdapter<TLshOldService> {

	public SearchRepairAdapter(Context ctx, List<TLshOldService> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.searchrepair_item, parent, false);
			holder = new ViewHolder();
			holder.iv_search_logo = (ImageView) convertView.findViewById(R.id.iv_search_logo);
			holder.tv_search_name = (TextView) convertView.findViewById(R.id.tv_search_name);
			holder.tv_search_time = (TextView) convertView.findViewById(R.id.tv_search_time);
			holder.tv_search_price = (TextView) convertView.findViewById(R.id.tv_search_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TLshOldService service = rows.get(position);
		// The logo path is appended to the base image URL as is and loaded with the shared options
		// from MyBasicAdapter.
		ImageLoader.getInstance().displayImage(ctx.getString(R.string.image_url) + service.getLogo(),
				holder.iv_search_logo, options);
		holder.tv_search_name.setText(service.getName());
		holder.tv_search_time.setText(service.getServiceTime());
		// The price is turned into a string first, so the format takes it as text; a price of 25
		// fills the placeholder with "25".
		holder.tv_search_price.setText(ctx.getString(R.string.happy_service_price, service.getPrice() + ""));
		return convertView;
	}

	class ViewHolder {
		ImageView iv_search_logo;
		TextView tv_search_name, tv_search_time, tv_search_price;
	}
}
