/*
 * Shows redeemable products in a list and lets the user exchange points for one. Each row displays
 * the product logo, name, point price and stock. Its commit button opens a confirmation dialog,
 * and confirming hands that row's ConvertBean to commitConvert. commitConvert runs the exchange
 * request through NetUtils.addConvert off the main thread while a blocking progress dialog is
 * shown, then reports the outcome with a success dialog or a toast.
 */
package com.cyrirex.ruijin.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.convert.ConvertActivity;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.ConvertBean;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class ConvertAdapter extends BaseAdapter{
	private Context context;
	private List<ConvertBean> list;
	protected DisplayImageOptions options;
	protected DisplayImageOptions optionss;
	public ConvertAdapter(Context context, List<ConvertBean> list) {
		super();
		this.context = context;
		this.list = list;
		// Builds image options with memory and disk caching, EXIF orientation applied and a 300 ms
		// fade-in for each loaded bitmap.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(0)
		.showImageForEmptyUri(0)
		.showImageOnFail(0)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
		optionss = new DisplayImageOptions.Builder()
		.showImageOnLoading(0)
		.showImageForEmptyUri(0)
		.showImageOnFail(0)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
	}
	public int getCount() {
		return list == null?0:list.size();
	}
	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int position) {
		return 0;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_convert, null);
		}
		 ViewHolder holder = ViewHolder.getHolder(convertView);
         // convertBean is final so the click listeners below can capture it. Each bind attaches a
         // fresh listener, replacing the one a recycled row carried.
         final ConvertBean convertBean = list.get(position);
     	 String image = context.getString(R.string.image_url) + convertBean.productLogo;
         ImageLoader.getInstance().displayImage(image, holder.iv_head, options);
         //加载文字
         holder.tv_title.setText(convertBean.productName);
         // Appends the points suffix to the price, so productScore 300 shows as 300积分. A stock of
         // 5 shows as (库存:5).
         holder.tv_score.setText(convertBean.productScore+"积分");
         holder.tv_store.setText("(库存:"+convertBean.productStore+")");
         holder.tv_commit.setOnClickListener(new OnClickListener() {
			private Dialog confirmDialog;
			public void onClick(View v) {
				// A new confirmation dialog is built on every click. Its title bar is removed
				// before the content is set, because requestWindowFeature must precede
				// setContentView.
				confirmDialog = new Dialog(context);
				confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				View confirmView = View.inflate(context, R.layout.convert_dialog, null);
				TextView tv_commit = (TextView) confirmView.findViewById(R.id.tv_commit);
				TextView tv_cancel = (TextView) confirmView.findViewById(R.id.tv_cancel);
				confirmDialog.setContentView(confirmView);
				// Confirming dismisses the dialog first and then starts the exchange; cancelling
				// only dismisses it.
				tv_commit.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						confirmDialog.dismiss();
						commitConvert(convertBean);
					}
				});
				tv_cancel.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						confirmDialog.dismiss();
					}
				});
				confirmDialog.show();
			}
         });
		return convertView;
	}
	/**
	 * 提交兑换申请
	 */
	public void commitConvert(final ConvertBean convertBean) {
		//开启异步任务
		new AsyncTask<String, Integer, CommonListJson<ConvertBean>>(){
			private ProgressDialog pd;
			 
			protected void onPreExecute() {
				// The progress dialog can't be cancelled by the back key or an outside touch, so
				// the user waits until onPostExecute dismisses it.
				pd = new ProgressDialog(context);
				pd.setCancelable(false);
				pd.setCanceledOnTouchOutside(false);
				pd.setMessage("兑换中...");
				pd.show();
			}
			protected void onPostExecute(CommonListJson<ConvertBean> result) {
				// A null result means the request failed, and a connection-failure toast is shown.
				// A false success flag toasts the server message. Success with exactly the message
				// 兑换成功 opens the confirmation dialog, and any other success message is toasted.
				pd.dismiss();
				if(result != null){
					if(result.getSuccess()){
						String message = result.getMessage();
						if(message.equals("兑换成功")){
							final Dialog dialog = new Dialog(context);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							View dialogView = View.inflate(context, R.layout.confirm_convert_dialog, null);
							TextView commit_view = (TextView) dialogView.findViewById(R.id.tv_commit);
							commit_view.setOnClickListener(new OnClickListener() {
								
								public void onClick(View v) {
									dialog.dismiss();
									// Closing the success dialog broadcasts REFRESH_ACTION so a
									// listening screen can reload.
									context.sendBroadcast(new Intent(ConvertActivity.REFRESH_ACTION));
								}
							});
							dialog.setContentView(dialogView);
							dialog.show();
						}else{
							Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
				}
			}
			protected CommonListJson<ConvertBean> doInBackground(
					String... params) {
				// params arrive in the order built in execute: product id, point price, current
				// user id, product name. For example, id 12 and score 300 become "12" and "300".
				return NetUtils.addConvert(context,params[0],params[1],params[2],params[3]);
			}
		}.execute(new String[]{convertBean.productId+"",convertBean.productScore+"",GloableParams.user.getUserId(),convertBean.productName});//利用async执行网络请求
	}
	
	static class ViewHolder{
		 ImageView iv_head;
		 TextView tv_title;
		 TextView tv_score;
		 TextView tv_store;
		 TextView tv_commit;
		 private ViewHolder(View convertView){
			 iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			 tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			 tv_score = (TextView) convertView.findViewById(R.id.tv_score);
			 tv_store = (TextView) convertView.findViewById(R.id.tv_store);
			 tv_commit = (TextView) convertView.findViewById(R.id.tv_commit);
		 }
		 /**
		  * Caches the holder in the row's tag so the view lookups run once per inflated row.
		  */
		 public static ViewHolder getHolder(View convertView){
			 ViewHolder holder = (ViewHolder) convertView.getTag();
			 if(holder == null){
				 holder = new ViewHolder(convertView);
				 convertView.setTag(holder);
			 }
			 return holder;
		 }
	}
}
