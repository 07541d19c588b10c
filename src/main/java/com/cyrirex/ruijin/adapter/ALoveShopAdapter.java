/*
 * Fills each row of a list with one TAxlMarket record, using the shared alovewish_item layout.
 * Each row shows the record's title, its start and end times and a status text chosen from
 * refState. A view is inflated only when convertView is null, and its ViewHolder is kept as the
 * tag so reused rows skip the lookups. The description and "~" views are not touched, so they keep
 * whatever the layout gives them.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TAxlMarket;

import java.util.List;

/**
 * 商业资讯列表
 *
 */
 public class ALoveShopAdapter extends MyBasicAdapter<TAxlMarket>{ //商业资讯
	/**
	 * Passes the context and rows to MyBasicAdapter, which getView reads as ctx and rows.
	 */
	public ALoveShopAdapter(Context ctx, List<TAxlMarket> rows) {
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
			 convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		TAxlMarket tAxlMarket = rows.get(position);//商业资讯类型
		//给控件赋值
		viewHolder.tv_wish_titile.setText(tAxlMarket.getTitle());//标题
		viewHolder.tv_wish_startime.setText(tAxlMarket.getStartTime1());//开始时间
		viewHolder.tv_wish_endtime.setText(tAxlMarket.getEndTime1());//结束时间
		// Codes 0 to 3 map to the same four texts as ALoveClaimAdapter's seeCount 1 branch. Any
		// other code leaves the recycled row's status unchanged.
		if (tAxlMarket.getRefState()==0) {//0=未开始 1=认领 2=时效期过 3=认领
			viewHolder.tv_wish_stats.setText(R.string.activity_notstart);
		}else if (tAxlMarket.getRefState()==1) {
			viewHolder.tv_wish_stats.setText(R.string.wish_claim);
		}else if (tAxlMarket.getRefState()==2) {
			viewHolder.tv_wish_stats.setText(R.string.wish_expire);
		}else if (tAxlMarket.getRefState()==3) {
			viewHolder.tv_wish_stats.setText(R.string.wish_claims);
		}
		return convertView;
	}
	//优化的viewholder类
	class ViewHolder{
		private TextView tv_wish_stats;
		private TextView tv_wish_endtime;
		private TextView tv_wish_startime;
		private TextView tv_wish_titile;
	}
}
