/*
 * Renders each TJkwClass category as an icon and a name in a list, caching the two views in a
 * ViewHolder kept on the row's tag. The icon is loaded through Universal Image Loader's shared
 * instance, using the optionss display settings inherited from MyBasicAdapter.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TJkwClass;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class JHealthyMainAdapter extends MyBasicAdapter<TJkwClass> {

	public JHealthyMainAdapter(Context ctx, List<TJkwClass> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.jhealthy_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.iv_jhealthy_icon = (ImageView) convertView.findViewById(R.id.iv_jhealthy_icon);
			viewHolder.iv_jhealthy_title = (TextView)convertView.findViewById(R.id.iv_jhealthy_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TJkwClass  tJkwClass = rows.get(position);
		// The full address is the image_url string resource followed by the row's relative pic
		// value. When pic is null nothing is loaded and the ImageView is not touched for that row.
		if(tJkwClass.getPic() != null){
			String image_url = ctx.getString(R.string.image_url)
			          + tJkwClass.getPic();
			  ImageLoader.getInstance().displayImage(image_url,
			          viewHolder.iv_jhealthy_icon, optionss);
		}
		
		viewHolder.iv_jhealthy_title.setText(tJkwClass.getName());
		return convertView;
	}

	class ViewHolder {
		private ImageView iv_jhealthy_icon;
		private TextView  iv_jhealthy_title;
	}

}
