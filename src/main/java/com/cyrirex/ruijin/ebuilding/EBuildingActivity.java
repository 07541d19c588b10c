/*
 * Builds a screen with an image carousel that advances on its own, loaded from the network, above
 * a set of entries that open other screens. fillData fetches the carousel rows in an AsyncTask,
 * makes one pager page and one indicator dot per row, and sizes the pager from the window width. A
 * loop thread started in initView posts the index held in `what` to viewHandler, which turns the
 * pager on the main thread, while whatOption advances and wraps that index. Touching the pager
 * pauses the loop through isContinue, and onPageSelected writes a swiped page back into `what` and
 * recolors the dots. onClick serves both carousel taps, matched by view id against the row index,
 * and the entry buttons.
 */
package com.cyrirex.ruijin.ebuilding;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.activity.MainPictureDetailsActivity;
import com.cyrirex.ruijin.activity.OnLineConsultActivity;
import com.cyrirex.ruijin.adapter.AdvAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TImage;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class EBuildingActivity extends BasicActivity implements View.OnClickListener{
	
	/**
	 * 轮播图切换间隔时间
	 */
	private static final long TIME_INTERVAL = 2000;
	
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	/**
	 * 轮播图底布局
	 */
	private ViewPager vp_emain_pager;
	private AdvAdapter adapter;
	private ImageView iv;
	private ImageView imageView;
	/**
	 * 传递参数
	 */
	private Intent intent;
	/**
	 * 根据ID来获取内容
	 */
	private ArrayList<Integer> ID;
	/**
	 * 轮播图装载集合
	 */
	private List<ImageView> images;
	private List<TImage> rows;
	/**
	 * Read by the loop thread and written by the touch listener, so the carousel stops advancing
	 * while a finger is on the pager.
	 */
	private boolean isContinue = true;
	/**
	 * Set in onDestroy; the loop notices it within its 100 ms poll, or after whatOption's 2000 ms
	 * sleep if one is under way.
	 */
	private volatile boolean destroyed;// 界面销毁后轮播线程结束
	/**
	 * Index of the page to show next, shared by the loop thread (whatOption) and the main thread
	 * (onPageSelected); atomic so each side sees the other's writes.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * 轮播图索引
	 */
	private ImageView[] imageViews = null;
	/**
	 * 轮播图指示点
	 */
	private ViewGroup ll_eviewGroup;
	/**
	 * 各个点击点控件
	 */
	private LinearLayout ll_ebuild_open,
						 ll_ebuild_develop,
						 ll_ebuild_consult,
						 ll_ebuild_service,
						 ll_ebuild_dynamic,
						 ll_contact;
	/**
     * Complete the initialization of the foreground control
     */
    @Override
	protected void initView() {
    	setContentView(R.layout.activity_ebuilds);
    	
    	iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
    	iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
    	tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
    	
    	vp_emain_pager = (ViewPager) findViewById(R.id.vp_emain_pager);
    	
    	ll_eviewGroup = (ViewGroup) findViewById(R.id.ll_eviewGroup);
    	
    	ll_ebuild_open = (LinearLayout) findViewById(R.id.ll_ebuild_open);
    	ll_ebuild_develop = (LinearLayout) findViewById(R.id.ll_ebuild_develop);
    	ll_ebuild_consult = (LinearLayout) findViewById(R.id.ll_ebuild_consult);
    	ll_ebuild_service = (LinearLayout) findViewById(R.id.ll_ebuild_service);
    	ll_ebuild_dynamic = (LinearLayout) findViewById(R.id.ll_ebuild_dynamic);
    	ll_contact = (LinearLayout) findViewById(R.id.ll_contact);
    	
    	iv_menu_left.setImageResource(R.drawable.top_icon_l);
    	iv_menu_right.setVisibility(View.GONE);
    	tv_menu_centre.setText(R.string.e_build);
    	/**轮播图点击滑动事件处理*/
    	vp_emain_pager.setOnPageChangeListener(new GuidePageChangeListener());
    	vp_emain_pager.setOnTouchListener(new View.OnTouchListener() {// 设置Touch事件用于停止循环事件
    		
    		@Override
    		public boolean onTouch(View v, MotionEvent event) {
    			// DOWN and MOVE pause auto-advance; UP and every other action, CANCEL included,
    			// resume it.
    			switch (event.getAction()) {
    			case MotionEvent.ACTION_DOWN:
    			case MotionEvent.ACTION_MOVE:
    				isContinue = false;
    				break;
    			case MotionEvent.ACTION_UP:
    				isContinue = true;
    				break;
    			default:
    				isContinue = true;
    				break;
    			}
    			// Returning false leaves the touch unconsumed, so the ViewPager still handles the
    			// swipe itself.
    			return false;
    		}
    	});
	    // 后台线程循环切换轮播图
	    new Thread(new Runnable() {	
	    	@Override
	    	public void run() {
	    		// Polls every 100 ms and ends only once destroyed is set.
	    		while (!destroyed) {
	    			if (isContinue) {
	    				// imageViews stays null until fillData's result arrives, so nothing is
	    				// posted before pages exist.
	    				if (imageViews != null) {
	    					// The message's what field carries the page index; viewHandler applies
	    					// it on the main thread.
	    					viewHandler.sendEmptyMessageAtTime(what.get(), TIME_INTERVAL);
	    					// Advances the index, then sleeps TIME_INTERVAL on this thread, which
	    					// spaces page changes about 2000 ms apart.
	    					whatOption();
	    				}
	    			}
	    			android.os.SystemClock.sleep(100);
	    		}
	    	}
		}).start();
	            
        addActivity(this);
	}
    
    /**
     * Set Monitoring Events
     */
    @Override
	protected void setListener() {
    	
		iv_menu_left.setOnClickListener(this);
		
		ll_ebuild_open.setOnClickListener(this);
		ll_ebuild_develop.setOnClickListener(this);
		ll_ebuild_service.setOnClickListener(this);
		ll_ebuild_consult.setOnClickListener(this);
		ll_ebuild_dynamic.setOnClickListener(this);
		ll_contact.setOnClickListener(this);
	}

    /**
     * Load Data for Controls
     */
    @Override
	protected void fillData() {
  	new AsyncTask<String, Integer, CommonListJson<TImage>>() {

		@Override
		protected void onPreExecute() {
			pd.setMessage(getString(R.string.data_loading));
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(CommonListJson<TImage> result) {
			// A null result means the request failed, so only a toast is shown and the carousel
			// stays empty.
			if (result != null) {
				ID = new ArrayList<Integer>();
				rows = result.getRows();
				images = new ArrayList<ImageView>();
				if (rows != null && !rows.equals("")) {
	                /**轮播图画点*/
	                imageViews = new ImageView[rows.size()];
                     for(int i = 0; i < rows.size(); i ++) {
                    	 /**加载动态控件*/
                    	 iv = new ImageView(EBuildingActivity.this);
                    	 // Full URL is the image_url string resource followed by the row's pic
                    	 // value.
                    	 String imageUrl = getString(R.string.image_url) + rows.get(i).getPic();
                    	 // The id equals the row index; onClick relies on this to find which row a
                    	 // tapped page shows.
                    	 iv.setId(i);
                    	 ID.add(i);
                    	 iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    	 ImageLoader.getInstance().displayImage(imageUrl, iv, optionss);
                    	 images.add(iv);
                    	 imageView = new ImageView(EBuildingActivity.this);
                    	 LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    	 lp.setMargins(15, 8, 15, 8);
                    	 imageView.setLayoutParams(lp);
                    	 iv.setOnClickListener(EBuildingActivity.this);
                    	 // Only the first dot starts selected (imgch_1); the rest use imgch_2.
                    	 if(i == 0) {//此处控制轮播图点的选中
                    		 imageView.setBackgroundResource(R.drawable.imgch_1);
                    		 imageViews[i] = imageView;
                    	 } else {
                    		 imageView.setBackgroundResource(R.drawable.imgch_2);
                    		 imageViews[i] = imageView;
                    	 }
                    	 ll_eviewGroup.addView(imageViews[i]);	 
                     }
				
				adapter = new AdvAdapter(images);
				vp_emain_pager.setAdapter(adapter);
	        	vp_emain_pager.setOnPageChangeListener(new GuidePageChangeListener());
	        	
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vp_emain_pager.getLayoutParams();
				// Width fills the window and height follows from it. For example, 1080 px wide
				// gives 1080*216/360 = 648 px high; multiplying before dividing keeps integer
				// truncation small.
				layoutParams.width = getWindowWidth();
				// Keeps a 360:216 ratio.
				layoutParams.height = getWindowWidth()*216/360;
				
				vp_emain_pager.setLayoutParams(layoutParams);
			 }
			} else {
				showToast(R.string.net_faild);
			}
			super.onPostExecute(result);
		}

		@Override
		protected CommonListJson<TImage> doInBackground(
				String... params) {
			// params[0] is the carousel scroll type passed to execute.
			return NetUtils.getScrollImage(EBuildingActivity.this, params[0]);
		}

	  }.execute(GloableParams.SCROLL_TYPE.EBuild_SCROLL);
	}
    
    /**
     * 各个控件相应的函数放在这里
     */
	@Override
	public void onClick(View v) {
		/**轮播图的点击事件获取相应内容*/
		if (ID != null){
            // Carousel pages carry ids 0..n-1 from fillData, so a view whose id equals i opens the
            // details screen for rows[i], with title, pic, content and scrollClass as extras.
            for (int i = 0; i < ID.size(); i++) {
                if (v.getId() == i) {
 					intent = new Intent(getApplicationContext(), MainPictureDetailsActivity.class);
 					intent.putExtra("title", rows.get(i).getTitle());
 					intent.putExtra("pic", rows.get(i).getPic());
 					intent.putExtra("content", rows.get(i).getContent());
 					intent.putExtra("scrollClass", rows.get(i).getScrollClass());
                    startActivity(intent);
                }
            }
		}
		
		// The switch still runs after the carousel check; a page id that matches none of these
		// resource ids falls to default.
		switch (v.getId()) {
		case R.id.ll_ebuild_open:
			intent = new Intent(this, EBuildOpenActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_ebuild_dynamic:
			intent = new Intent(this, EBuildDynamicActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_ebuild_consult:
			intent = new Intent(this, OnLineConsultActivity.class);
			intent.putExtra("consult", "build");
			startActivity(intent);
			break;
		case R.id.ll_ebuild_develop:
			intent = new Intent(this, EBuildDevelopActivity.class);
			intent.putExtra("buildtype", "decelop");
			startActivity(intent);
			break;
		case R.id.ll_ebuild_service:
			intent = new Intent(this, EBuildDevelopActivity.class);
			intent.putExtra("buildtype", "service");
			startActivity(intent);
			break;
			
		case R.id.ll_contact:
			intent = new Intent(this, EBuildOpenWayActivity.class);
			startActivity(intent);
			break;
			
		case R.id.iv_menu_left:
			finish();
			break;
			
		default:
			break;
		}
	}

	/**
	 * 使图片的滑动是无限循环的的计算
	 */
	private void whatOption() {
		// Increment, then wrap past the last page: with 3 pages, index 2 becomes 3, which exceeds
		// 2, so it resets to 0.
		what.incrementAndGet();
		if (what.get() > imageViews.length - 1) {
			what.set(0);
		}
		try {
			// An interrupt only ends the wait early; the loop carries on.
			Thread.sleep(TIME_INTERVAL);
		} catch (InterruptedException e) {
		}
	}
	      
	/**轮播图滑动点击的监听事件*/
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// Stores a swiped page so auto-advance continues from it rather than from the old
			// index.
			what.getAndSet(position);
			// Leaves only the dot at position with imgch_1 and gives every other dot imgch_2.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setBackgroundResource(R.drawable.imgch_1);
				if(position != i ){
				imageViews[i].setBackgroundResource(R.drawable.imgch_2);
				}
		}
	  }
	}
	
	/**
	 * Built as a field of the activity, so it is bound to the main thread's looper and may touch
	 * the ViewPager in handleMessage.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			vp_emain_pager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so the loop thread stops posting page changes to a closing
		// screen.
		destroyed = true;
		super.onDestroy();
	}
	}
