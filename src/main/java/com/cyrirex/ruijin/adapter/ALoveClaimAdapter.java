/*
 * Fills each row of a list with one TAxlWish record, using the shared alovewish_item layout. Each
 * row shows the record's title, start time, end time and a status text. The TSspActive passed to
 * the constructor selects which state field drives the status. When its seeCount is 1, refState
 * maps codes 0 to 3 to four texts. When it is 2, mstate maps codes 0 to 2 to three texts. With any
 * other seeCount, or an unlisted code, the status keeps whatever text the recycled row last held.
 * Views are reused through a ViewHolder stored as the tag.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TAxlWish;
import com.cyrirex.ruijin.domain.TSspActive;

import java.util.List;

/**
 * 我的认领的商家和自己的学生及学生家长申请的列表
 *
 */
public class ALoveClaimAdapter extends MyBasicAdapters<TAxlWish> {//自己的学生及学生家长申请对应的类型
	/**
	 * type is handed to MyBasicAdapters and read back in getView as the type field; getView calls
	 * getSeeCount on it for every row.
	 */
	public ALoveClaimAdapter(Context ctx, List<TAxlWish> rows, TSspActive type) {
		super(ctx, rows, type);
	}
	// type.getSeeCount() ==1 学生家长申请的情况
	// type.getSeeCount() ==2 商户申请的情况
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
		TAxlWish tAxlWish = rows.get(position);//学生家长申请对应的类型
		//给控件赋值 
		viewHolder.tv_wish_titile.setText(tAxlWish.getTitle());
		// The start and end times come from getStartTime1 and getEndTime1, and are shown as
		// returned.
		viewHolder.tv_wish_startime.setText(tAxlWish.getStartTime1());
		viewHolder.tv_wish_endtime.setText(tAxlWish.getEndTime1());
		// For example, with seeCount 1 and refState 2 the status shows wish_expire, and mstate is
		// not read.
		if (type.getSeeCount()==1) {//学生家长申请
			if (tAxlWish.getRefState()==0) {//未处理 申请情况
				viewHolder.tv_wish_stats.setText(R.string.activity_notstart);
			}else if (tAxlWish.getRefState()==1) {//认领
				viewHolder.tv_wish_stats.setText(R.string.wish_claim);
			}else if (tAxlWish.getRefState()==2) {//时效期过
				viewHolder.tv_wish_stats.setText(R.string.wish_expire);
			}else if (tAxlWish.getRefState()==3) {//认领者
				viewHolder.tv_wish_stats.setText(R.string.wish_claims);
			}
			
		}else if (type.getSeeCount()==2) {//商户申请
			// With seeCount 2, only mstate is consulted: 0 gives no_deal, 1 gives shop_argee, 2
			// gives no_refuse.
			if (tAxlWish.getMstate()==0) {//未处理 申请情况
				viewHolder.tv_wish_stats.setText(R.string.no_deal);
			}else if (tAxlWish.getMstate()==1) {//同意
				viewHolder.tv_wish_stats.setText(R.string.shop_argee);
			}else if (tAxlWish.getMstate()==2) {//拒绝
				viewHolder.tv_wish_stats.setText(R.string.no_refuse);
			}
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
