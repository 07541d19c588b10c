/*
 * Fills each row of a list with one TAxlOrgan record, using the shared alovewish_item layout. Each
 * row shows the record's name, its description and its applicant count. A view is inflated only
 * when no recycled convertView is given, and its ViewHolder is kept as the tag for reuse. On every
 * call the time views, "~" and the whole status block are hidden, and the count block is made
 * visible. This differs from the other adapters that share this layout.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TAxlOrgan;

import java.util.List;

/**
 * 公益品牌列表
 *
 */
public class ALoveBrandAdapter extends MyBasicAdapter<TAxlOrgan>{ //公益品牌类型
	/**
	 * Passes the context and rows to MyBasicAdapter, whose ctx and rows fields getView uses.
	 */
	public ALoveBrandAdapter(Context ctx, List<TAxlOrgan> rows) {
		super(ctx, rows);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if (convertView == null) {
			 convertView=LayoutInflater.from(ctx).inflate(R.layout.alovewish_item, parent, false);
			 viewHolder=new ViewHolder();
			 viewHolder.tv_wish_term=(TextView) convertView.findViewById(R.id.tv_wish_term);//关于“。。。”textview
			 viewHolder.tv_wish_titile=(TextView) convertView.findViewById(R.id.tv_wish_titile);//公益品牌标题textview
			 viewHolder.tv_wish_startime=(TextView) convertView.findViewById(R.id.tv_wish_startime);//开始时间textview
			 viewHolder.tv_wish_endtime=(TextView) convertView.findViewById(R.id.tv_wish_endtime);//结束时间textview
			 // The status is hidden as a LinearLayout here rather than as its TextView, so its
			 // label goes too.
			 viewHolder.ll_wish_stats=(LinearLayout) convertView.findViewById(R.id.ll_wish_stats);//状态linearlayout
			 viewHolder.tv_wish_number=(TextView) convertView.findViewById(R.id.tv_wish_number);
			 viewHolder.ll_wish_number=(LinearLayout) convertView.findViewById(R.id.ll_wish_number);//人数linearlayout
			 viewHolder.tv_wish_dian=(TextView) convertView.findViewById(R.id.tv_wish_dian);//中间的“~”textview
			 convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		TAxlOrgan tAxlOrgan = rows.get(position);//公益品牌类型
		viewHolder.tv_wish_titile.setText(tAxlOrgan.getName());//标题
		 viewHolder.tv_wish_startime.setVisibility(View.GONE);
		 viewHolder.tv_wish_endtime.setVisibility(View.GONE);
		 viewHolder.tv_wish_dian.setVisibility(View.GONE);
		 // Setting VISIBLE explicitly on each call makes the count block appear no matter what the
		 // layout's default visibility is.
		 viewHolder.ll_wish_stats.setVisibility(View.GONE);
		 viewHolder.ll_wish_number.setVisibility(View.VISIBLE);
		 viewHolder.tv_wish_term.setText(tAxlOrgan.getDesction());
		 // Appending to a StringBuilder turns the count into text. If getApplyers returns an int,
		 // passing it straight to setText would be read as a string resource ID instead.
		 viewHolder.tv_wish_number.setText(new StringBuilder().append(tAxlOrgan.getApplyers()).toString()); //申请人数
			
			
		return convertView;
	}
	//优化的viewholder类
	class ViewHolder{
		private LinearLayout ll_wish_number;
		private TextView tv_wish_dian;
		private TextView tv_wish_number;
		private LinearLayout ll_wish_stats;
		private TextView tv_wish_term;
		private TextView tv_wish_endtime;
		private TextView tv_wish_startime;
		private TextView tv_wish_titile;
	}
}
