/*
 * Fills each row of a list with one TAxlActive record, using the shared alovewish_item layout.
 * Each row shows the record's name, its description on one line and a status text chosen from its
 * state code. A view is inflated only when no recycled convertView is given. Its ViewHolder is
 * then stored as the tag, so later calls reuse the looked-up TextViews. The start time, end time
 * and "~" views are hidden on every call, so this list never shows a time range.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TAxlActive;

import java.util.List;

/**
 * 活动列表适配器
 *
 */
 public class ALoveActivityAdapter extends MyBasicAdapter<TAxlActive>{//实体内的类型为活动类型
	/**
	 * Hands the context and list to MyBasicAdapter; getView reads them back as ctx and rows.
	 */
	public ALoveActivityAdapter(Context ctx, List<TAxlActive> rows) {
		super(ctx, rows);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		
		
		// A null convertView means no recycled row is available, so the layout is inflated against
		// parent without attaching it, and the holder is built once.
		if (convertView == null) {
			 convertView=LayoutInflater.from(ctx).inflate(R.layout.alovewish_item, parent, false);
			 viewHolder=new ViewHolder();
			 viewHolder.tv_wish_titile=(TextView) convertView.findViewById(R.id.tv_wish_titile);//活动标题textview
			 viewHolder.tv_wish_startime=(TextView) convertView.findViewById(R.id.tv_wish_startime);//开始时间textview
			 viewHolder.tv_wish_endtime=(TextView) convertView.findViewById(R.id.tv_wish_endtime);//结束时间textview
			 viewHolder.tv_wish_stats=(TextView) convertView.findViewById(R.id.tv_wish_stats);//状态textview
			 viewHolder.tv_wish_term=(TextView) convertView.findViewById(R.id.tv_wish_term);//时间textview
			 viewHolder.tv_wish_dian=(TextView) convertView.findViewById(R.id.tv_wish_dian);//中间的“~”textview
			 convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		TAxlActive tAxlActive = rows.get(position);//实体内的类型为活动类型
		//给控件赋值
		viewHolder.tv_wish_titile.setText(tAxlActive.getName());//标题
		 // These views are hidden on each call rather than only at inflation, because the same
		 // layout is used by other adapters that show them.
		 viewHolder.tv_wish_startime.setVisibility(View.GONE);
		 viewHolder.tv_wish_dian.setVisibility(View.GONE);
		 viewHolder.tv_wish_endtime.setVisibility(View.GONE);
		 viewHolder.tv_wish_term.setText(tAxlActive.getDesction());
		 // Keeps a long description to a single line so every row has the same height.
		 viewHolder.tv_wish_term.setSingleLine(true);
		 // Only states 0, 1 and 2 set a status text. Any other state leaves whatever text the
		 // recycled row last held.
		 if (tAxlActive.getState()==0) {//0=未开始 1=进行中 2=已结束
				viewHolder.tv_wish_stats.setText(R.string.activity_notstart);
			}else if (tAxlActive.getState()==1) {
				viewHolder.tv_wish_stats.setText(R.string.activity_carryon);
			}else if (tAxlActive.getState()==2) {
				viewHolder.tv_wish_stats.setText(R.string.activity_end);
			}
		return convertView;
	}
	//优化的viewholder类
	class ViewHolder{
		private TextView tv_wish_dian;
		private TextView tv_wish_startime;
		private TextView tv_wish_term;
		private TextView tv_wish_endtime;
		private TextView tv_wish_stats;
		private TextView tv_wish_titile;
	}
}
