/*
 * Extends BaseAdapter directly and binds TAxlOrgan entries to item_colours views, showing the
 * name, the description and a logo. The logo is loaded through the ImageLoader singleton with
 * GloableParams.options. ViewHolder.getHolder creates the holder on a view's first bind and stores
 * it in the tag, so later binds of a recycled view reuse it.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TAxlOrgan;
import com.cyrirex.ruijin.utils.GloableParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PlotManAdapter extends BaseAdapter {

	private Context context;
	private List<TAxlOrgan> list;

	public PlotManAdapter(Context context, List<TAxlOrgan> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows as empty instead of throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public TAxlOrgan getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflated without a parent. getHolder attaches the holder afterwards, the same way
			// for new and recycled views.
			convertView = View.inflate(context, R.layout.item_colours, null);
		}

		ViewHolder holder = ViewHolder.getHolder(convertView);

		TAxlOrgan info = list.get(position);
		holder.tv_title.setText(info.getName());
		holder.tv_desc.setText(info.getDesction());
		// INVISIBLE hides the count but keeps its space in the layout, unlike GONE.
		holder.tv_people_num.setVisibility(View.INVISIBLE);
		ImageLoader.getInstance().displayImage(
				context.getString(R.string.image_url) + info.getLogo(),
				holder.iv_icon, GloableParams.options);
		return convertView;
	}

	 static class ViewHolder {
		ImageView iv_icon;
		TextView tv_title;
		TextView tv_desc;
		TextView tv_people_num;

		private ViewHolder(View view) {
			iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			tv_title = (TextView) view.findViewById(R.id.tv_title);
			tv_desc = (TextView) view.findViewById(R.id.tv_desc);
			tv_people_num = (TextView) view.findViewById(R.id.tv_people_num);
		}

		/**
		 * A view's tag being null is the signal that its holder has not been built yet; the new
		 * holder is then cached there for every later bind.
		 */
		public static ViewHolder getHolder(View view) {
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder(view);
				view.setTag(holder);
			}
			return holder;
		}
	}

}
