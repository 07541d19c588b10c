/*
 * Fills each row of a list with one TAxlMarketMess record, using the shared alovewish_item layout.
 * The user name is shown as the title. The creation time goes into the start-time view, with the
 * apply_time label in the description view. The end time and "~" are hidden, so only one time is
 * shown. A status text is chosen from refState. Rows are recycled through a ViewHolder stored as
 * the convertView tag.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TAxlMarketMess;

import java.util.List;

/**
 * 施加爱心加载我的商家列表
 *
 */
public class ALoveMyShopAdapter extends MyBasicAdapter<TAxlMarketMess>{//商业资讯类型
	/**
	 * Stores the context and rows in MyBasicAdapter for getView to read.
	 */
	public ALoveMyShopAdapter(Context ctx, List<TAxlMarketMess> rows) {
		super(ctx, rows);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if (convertView == null) {
			 convertView=LayoutInflater.from(ctx).inflate(R.layout.alovewish_item, parent, false);
			 viewHolder=new ViewHolder();
			 viewHolder.tv_wish_titile=(TextView) convertView.findViewById(R.id.tv_wish_titile);//标题textview
			 viewHolder.tv_wish_startime=(TextView) convertView.findViewById(R.id.tv_wish_startime);//开始时间textview
			 viewHolder.tv_wish_endtime=(TextView) convertView.findViewById(R.id.tv_wish_endtime);//结束时间textview
			 viewHolder.tv_wish_stats=(TextView) convertView.findViewById(R.id.tv_wish_stats);//状态textview
			 viewHolder.tv_wish_term=(TextView) convertView.findViewById(R.id.tv_wish_term);//关于“。。。”textview
			 viewHolder.tv_wish_dian=(TextView) convertView.findViewById(R.id.tv_wish_dian);//中间的“~”textview
			 convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		//给控件赋值
		TAxlMarketMess tAxlMarketMess = rows.get(position);//商业资讯类型
		viewHolder.tv_wish_titile.setText(tAxlMarketMess.getUserName());
		viewHolder.tv_wish_startime.setText(tAxlMarketMess.getCreateTime());
		// The description slot holds a fixed label here instead of record text, so the row reads
		// as the label followed by the creation time.
		viewHolder.tv_wish_term.setText(R.string.apply_time);
		viewHolder.tv_wish_endtime.setVisibility(View.GONE);
		viewHolder.tv_wish_dian.setVisibility(View.GONE);
		// refState 0, 1 and 2 map to no_deal, shop_argee and shop_refuse. Other values leave the
		// recycled row's previous status.
		if (tAxlMarketMess.getRefState()==0) {
			viewHolder.tv_wish_stats.setText(R.string.no_deal);
		}else if (tAxlMarketMess.getRefState()==1) {
			viewHolder.tv_wish_stats.setText(R.string.shop_argee);
		}else if (tAxlMarketMess.getRefState()==2) {
			viewHolder.tv_wish_stats.setText(R.string.shop_refuse);
		}
		return convertView;
	}
	//优化的viewholder类
	class ViewHolder{
		private TextView tv_wish_stats;
		private TextView tv_wish_endtime;
		private TextView tv_wish_dian;
		private TextView tv_wish_startime;
		private TextView tv_wish_term;
		private TextView tv_wish_titile;
	}
}
