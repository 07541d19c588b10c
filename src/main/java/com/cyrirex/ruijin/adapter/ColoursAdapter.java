/*
 * Feeds a list of Colours records to an Android list view, one item_colours row per record.
 * getView reuses a recycled row when one is given and fetches the per-row ViewHolder cached in its
 * tag. It then loads the logo from the image_url prefix and fills in the title and description.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.Colours;
import com.cyrirex.ruijin.utils.GloableParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ColoursAdapter extends BaseAdapter{
	private Context context;
	private List<Colours> list;
	public ColoursAdapter(Context context, List<Colours> list) {
		super();
		this.context = context;
		this.list = list;
	}
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return list == null?0:list.size();
	}
	public Colours getItem(int position) {
		return list.get(position);
	}
	public long getItemId(int position) {
		return 0;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_colours, null);
		}
	    ViewHolder holder = ViewHolder.getHolder(convertView);
	    Colours info = list.get(position);
	    //加载图片
	    String image = context.getString(R.string.image_url) + info.logo;
	    ImageLoader.getInstance().displayImage(image, holder.iv_icon, GloableParams.options);
	    holder.tv_title.setText(info.name);
	    holder.tv_desc.setText(info.desction);
	    // INVISIBLE rather than GONE hides the people-count field on every colour row while
	    // keeping its space in the layout.
	    holder.tv_people_num.setVisibility(View.INVISIBLE);
		return convertView;
	}
	
	static class ViewHolder{
		ImageView iv_icon;
		TextView tv_title;
		TextView tv_desc;
		TextView tv_people_num;
		private ViewHolder(View view){
			iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			tv_title = (TextView) view.findViewById(R.id.tv_title);
			tv_desc = (TextView) view.findViewById(R.id.tv_desc);
			tv_people_num = (TextView) view.findViewById(R.id.tv_people_num);
		}
		/**
		 * The holder is built once per inflated row and kept in the view's tag, so later rebinds
		 * of a recycled row skip the findViewById lookups.
		 */
		public static ViewHolder getHolder(View view){
			ViewHolder holder = (ViewHolder) view.getTag();
			if(holder == null){
				holder = new ViewHolder(view);
				view.setTag(holder);
			}
			return holder;
		}
	}
}
