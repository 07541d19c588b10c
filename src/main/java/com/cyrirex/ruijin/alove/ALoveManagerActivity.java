/*
 * Runs the wish-management home screen: an auto-scrolling image banner with page dots above links
 * that open the wish screens. onCreate binds views, starts an AsyncTask that loads the banner
 * images, then attaches listeners. When the images arrive, the task fills the ViewPager, adds one
 * dot per image and posts the first message to the Handler. The Handler then moves to the next
 * page and posts itself again every 3 seconds. Touching the pager cancels pending messages and
 * lifting the finger re-arms the loop; onDestroy removes the message.
 */
package com.cyrirex.ruijin.alove;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.AdvAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TImage;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends Activity directly, so it does its own setup in onCreate and declares its own image
 * options.
 */
public class ALoveManagerActivity extends Activity implements View.OnClickListener {

	private ImageView iv_menu_left;

	private TextView tv_menu_centre;

	private ImageView iv_menu_right;

	private Intent intent;
	
	private TextView tv_xlove_wish;
	
	private TextView tv_xlove_my_get;
	
	private TextView tv_my_get_wish;
	//图片滚动View
	private ViewPager view_pager;	
	//轮询点
	private LinearLayout ll_viewGroup;
	
	/**
	 * Index of the page the banner moves to next; recomputed from the pager on every tick.
	 */
	private int initPage = 0;
	
	/**
	 * Each message moves the banner one page forward and schedules the next tick in 3000 ms. With
	 * 3 images and page 2 showing, initPage becomes 3, which is not less than 3, so it wraps to 0.
	 * If images is empty, no new message is sent and the loop stops.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			initPage = view_pager.getCurrentItem()+1;
			if(!images.isEmpty()){
				if(initPage>=images.size()){
					initPage = 0;
				}
				view_pager.setCurrentItem(initPage);
				handler.sendEmptyMessageDelayed(1, 3000);
			}
			
		};
	};
	//图片加载
		protected DisplayImageOptions optionss = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(0).showImageOnFail(0)
			.resetViewBeforeLoading(true).cacheOnDisk(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
			.displayer(new FadeInBitmapDisplayer(300)).build();
	
	/**
	 * Banner pages in display order; the dots in ll_viewGroup are built from this same list, so
	 * dot i belongs to page i.
	 */
	private List<ImageView> images = new ArrayList<ImageView>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alove_manager);
		// initView must run first, because initData and initListener use the views it binds.
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onDestroy() {
		handler.removeMessages(1);// 离开后停止轮播
		super.onDestroy();
	}

	/**
	 * 控件的初始化
	 */
	private void initView() {
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		tv_menu_centre.setText("心愿管理");
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		iv_menu_right.setImageResource(R.drawable.top_icon_r);
		tv_xlove_wish = (TextView) findViewById(R.id.tv_xlove_wish);
		tv_xlove_my_get = (TextView) findViewById(R.id.tv_xlove_my_get);
		tv_my_get_wish = (TextView) findViewById(R.id.tv_my_get_wish);
		view_pager = (ViewPager) findViewById(R.id.view_pager);
		ll_viewGroup = (LinearLayout) findViewById(R.id.ll_viewGroup);
	}

	/**
	 * 数据的初始化
	 */
	private void initData() {
		getScrollImage();
	}

	/**
	 * 图片滚动请求
	 */
	private void getScrollImage() {
		// Fetches the banner images for the ALOVE_MANAGER scroll type on a background thread. The
		// results are handled on the UI thread in onPostExecute.
		new AsyncTask<String, Integer, CommonListJson<TImage>>() {
			protected void onPreExecute() {
				super.onPreExecute();
			}

			// A null result means the request failed and only a toast is shown. A non-null result
			// whose rows are null adds no pages and starts no timer.
			protected void onPostExecute(CommonListJson<TImage> result) {
				if (result != null) {
					List<TImage> rows = result.getRows();
					if (rows != null && !rows.equals("")) {
						for (int i = 0; i < rows.size(); i++) {
							ImageView image = new ImageView(ALoveManagerActivity.this);
							// 设置宽高
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							// Margins are in pixels: 15 left and right, 8 top and bottom.
							lp.setMargins(15, 8, 15, 8);
							image.setLayoutParams(lp);
							image.setScaleType(ImageView.ScaleType.FIT_XY);
							ImageLoader.getInstance().displayImage(
									getString(R.string.image_url)
											+ rows.get(i).getPic(), image,
									optionss);
							images.add(image);
						}
						AdvAdapter adapter = new AdvAdapter(images);
						view_pager.setAdapter(adapter);
						// The first tick is only posted once the adapter holds pages; from then on
						// the Handler posts each later tick.
						handler.sendEmptyMessageDelayed(1, 3000);
						// 轮询点的添加
						for (int i = 0; i < images.size(); i++) {
							ImageView image = new ImageView(
									ALoveManagerActivity.this);
							// Dot 0 starts as the selected dot. Every later dot starts unselected
							// and gets a 25 px left margin to space it from the previous one.
							if (i == 0) {
								image.setBackgroundResource(R.drawable.imgch_1);
							} else {
								image.setBackgroundResource(R.drawable.imgch_2);
								LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								layoutParams.leftMargin = 25;
								image.setLayoutParams(layoutParams);
							}
							// 轮询点的集合
							ll_viewGroup.addView(image);
						}
					}
				}else{
					// Shown only when the result itself is null, which is the request failing.
					Toast.makeText(ALoveManagerActivity.this, R.string.net_faild, Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}

			protected CommonListJson<TImage> doInBackground(
					String... params) {
				// params[0] is the scroll type passed to execute below.
				return NetUtils.getScrollImage(ALoveManagerActivity.this,
						params[0]);
			}
		}.execute(GloableParams.SCROLL_TYPE.ALOVE_MANAGER);
	}

	/**
	 * 事件的监听
	 */
	private void initListener() {
		iv_menu_left.setOnClickListener(this);
		tv_xlove_wish.setOnClickListener(this);
		tv_xlove_my_get.setOnClickListener(this);
		tv_my_get_wish.setOnClickListener(this);
		iv_menu_right.setOnClickListener(this);
		view_pager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Touching the banner stops auto-scrolling by clearing every pending message
					// and callback on the Handler.
					handler.removeCallbacksAndMessages(null);
					break;
				case MotionEvent.ACTION_UP:
					// Lifting the finger restarts auto-scrolling 3 seconds later.
					handler.sendEmptyMessageDelayed(1, 3000);
					break;
				}
				// Returning false leaves the event to the ViewPager, so swiping still works.
				return false;
			}
		});
		view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Highlights the dot at the selected position and resets all others. This relies
				// on dots and pages having the same order and count.
				for (int i = 0; i < ll_viewGroup.getChildCount(); i++) {
					if (i == position) {
						ll_viewGroup.getChildAt(i).setBackgroundResource(
								R.drawable.imgch_1);
					} else {
						ll_viewGroup.getChildAt(i).setBackgroundResource(
								R.drawable.imgch_2);
					}
				}
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.tv_xlove_wish:
			intent = new Intent(ALoveManagerActivity.this,ALoveWishActivity.class);
			intent.putExtra("love", "wish");
			startActivity(intent);
			break;
		case R.id.tv_xlove_my_get:
			intent = new Intent(ALoveManagerActivity.this,ALoveSuperActivity.class);
			intent.putExtra("requestType",1);
			startActivity(intent);
			break;
		case R.id.tv_my_get_wish:
		// The title bar's right icon and the "my received wishes" entry open the same list, both
		// with requestType 2; tv_xlove_my_get uses requestType 1.
		case R.id.iv_menu_right:
			intent = new Intent(ALoveManagerActivity.this,ALoveSuperActivity.class);
			intent.putExtra("requestType",2);
			startActivity(intent );
			break;
		}

	}
}
