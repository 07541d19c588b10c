/*
 * Builds the porch home screen: an auto-advancing image carousel with indicator dots, plus tiles
 * that open other sections. fillData fetches carousel entries on a background task and then, on
 * the UI thread, creates one image page and one dot per row. A worker thread started in initView
 * waits until the dot array exists. It then posts the current page index to viewHandler, advances
 * the shared atomic index and sleeps, until onDestroy sets the destroyed flag. Touching the pager
 * pauses the cycle, and selecting a page resyncs the index and dot highlighting. Several tiles
 * require a logged-in user and otherwise show a login dialog.
 */
package com.cyrirex.ruijin.alove;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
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
import com.cyrirex.ruijin.adapter.AdvAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TImage;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 门庭首页
 */
public class ALovePorchMainActivity extends BasicActivity implements
		View.OnClickListener {

	// 标题栏
	private ImageView iv_menu_right;// 个人图标
	private ImageView iv_menu_left;// 退出
	private TextView tv_menu_centre;// 标题
	private ImageView imageView;// 轮播图小圆点

	/**
	 * The carousel thread sleeps this long in whatOption after posting each page, so it sets the
	 * pause between auto-advances.
	 */
	private static final long TIME_INTERVAL = 2000; // 轮播间隔时间
	private ViewPager vp_alove_pager;// 首页轮播图
	private LinearLayout ll_aloove_activity;// 前
	private ViewGroup ll_aloveGroup;// 小圆点横向显示
	private LinearLayout ll_xlove_brand;// 织品
	private LinearLayout ll_xlove_wish;// 树爱心
	private LinearLayout ll_alove_shop;// 超市&优店

	private AdvAdapter adapter;// 首页轮播图适配器
	private Intent intent;

	private ArrayList<Integer> ID;

	private LinearLayout ll_xlove_plot_man;// 色彩家

	// 轮播图属性
	private List<TImage> rows;
	private List<ImageView> images;
	private ImageView iv;
	/**
	 * The pager's touch listener clears this while a finger is down or moving, which stops the
	 * carousel thread from posting page changes mid-drag.
	 */
	private boolean isContinue = true;
	private volatile boolean destroyed;// 界面销毁后轮播线程结束
	/**
	 * It is atomic because the carousel thread increments and wraps it while onPageSelected on the
	 * UI thread overwrites it.
	 */
	private AtomicInteger what = new AtomicInteger(0);// 轮播图滑动下标
	/**
	 * This stays null until fetched rows arrive. The carousel loop checks it, so no page changes
	 * are posted before the pager has an adapter.
	 */
	private ImageView[] imageViews = null;// 小圆点

	@Override
	protected void initView() {
		setContentView(R.layout.activity_aloveporchmain);

		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		vp_alove_pager = (ViewPager) findViewById(R.id.vp_alove_pager);
		ll_aloveGroup = (ViewGroup) findViewById(R.id.ll_aloveGroup);
		ll_xlove_brand = (LinearLayout) findViewById(R.id.ll_xlove_brand);
		ll_xlove_wish = (LinearLayout) findViewById(R.id.ll_xlove_wish);
		ll_aloove_activity = (LinearLayout) findViewById(R.id.ll_aloove_activity);
		ll_alove_shop = (LinearLayout) findViewById(R.id.ll_alove_shop);

		iv_menu_left.setImageResource(R.drawable.top_icon_l); // 退出按钮
		iv_menu_right.setImageResource(R.drawable.meicon); // 个人中心
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(R.string.tv_main_love); // 标题

		ll_xlove_plot_man = (LinearLayout) findViewById(R.id.ll_xlove_plot_man);

		ll_alove_shop.setVisibility(View.GONE);

		vp_alove_pager.setOnPageChangeListener(new GuidePageChangeListener());
		vp_alove_pager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					// A press or drag pauses auto-advance. A release or any other action, such as
					// a cancel, resumes it.
					isContinue = false;
					break;
				case MotionEvent.ACTION_UP:
					isContinue = true;
					break;
				default:
					isContinue = true;
					break;
				}
				return false; // 此处必须返回false，否则OnClickListener获取不到监听
			}
		});

		// This background loop only posts messages, and viewHandler performs the actual page
		// change on the UI thread. The 100 ms sleep keeps the loop from spinning while paused or
		// before data has loaded.
		new Thread(new Runnable() {

			@Override
			public void run() {

				while (!destroyed) {
					if (isContinue && imageViews != null) {

						// The message's what field carries the target page index, which
						// handleMessage passes to setCurrentItem.
						viewHandler.sendEmptyMessageAtTime(what.get(),
								TIME_INTERVAL);
						whatOption();
					}
					android.os.SystemClock.sleep(100);
				}

			}
		}).start();

		addActivity(this);// 退出

	}

	@Override
	protected void setListener() {

		iv_menu_left.setOnClickListener(this);
		ll_xlove_wish.setOnClickListener(this);
		ll_xlove_brand.setOnClickListener(this);
		ll_aloove_activity.setOnClickListener(this);
		ll_alove_shop.setOnClickListener(this);
		iv_menu_right.setOnClickListener(this);

		ll_xlove_plot_man.setOnClickListener(this);

	}

	@Override
	protected void fillData() {

		// The network call runs in doInBackground. onPreExecute and onPostExecute run on the UI
		// thread, where the views are built.
		new AsyncTask<String, Integer, CommonListJson<TImage>>() {
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				super.onPreExecute();
			};

			protected void onPostExecute(
					com.cyrirex.ruijin.domain.CommonListJson<TImage> result) {
				if (result != null) {

					// ID holds the indices 0..n-1, and onClick uses them to recognise taps on
					// carousel pages.
					ID = new ArrayList<Integer>();

					rows = result.getRows();
					images = new ArrayList<ImageView>();
					if (rows != null && !rows.equals("")) {
						imageViews = new ImageView[rows.size()];

						for (int i = 0; i < rows.size(); i++) {
							iv = new ImageView(ALovePorchMainActivity.this);
							String imageUrl = getString(R.string.image_url)
									+ rows.get(i).getPic();
							// The view id equals the row index, so onClick can map a tapped page
							// back to rows.get(i).
							iv.setId(i);
							ID.add(i);

							iv.setScaleType(ImageView.ScaleType.FIT_XY);

							ImageLoader.getInstance().displayImage(imageUrl,
									iv, optionss);
							images.add(iv);

							imageView = new ImageView(
									ALovePorchMainActivity.this);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							lp.setMargins(15, 8, 15, 8);
							imageView.setLayoutParams(lp);
							iv.setOnClickListener(ALovePorchMainActivity.this);

							// 滑动点
							if (i == 0) {
								imageView.setBackgroundResource(R.drawable.imgch_1); // 选中背景
								imageViews[i] = imageView;
							} else {
								imageView.setBackgroundResource(R.drawable.imgch_2);// 未选中背景
								imageViews[i] = imageView;
							}
							ll_aloveGroup.addView(imageViews[i]);

						}

						adapter = new AdvAdapter(images);
						vp_alove_pager.setAdapter(adapter);
						// Attached again after setting the adapter so page selections keep
						// updating what and the dots.
						vp_alove_pager
								.setOnPageChangeListener(new GuidePageChangeListener());

						// 轮播图高度
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vp_alove_pager
								.getLayoutParams();
						layoutParams.width = getWindowWidth();
						// Height follows a 360:216 ratio. For example, a window width of 1080
						// gives 1080 * 216 / 360 = 648. Multiplying before dividing avoids losing
						// precision in integer maths.
						layoutParams.height = getWindowWidth() * 216 / 360; // 高宽比
						vp_alove_pager.setLayoutParams(layoutParams);
					}
				} else {
					// A null result is treated as a failed fetch, so no pages or dots are created.
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			};

			@Override
			protected CommonListJson<TImage> doInBackground(String... params) {
				return NetUtils
						.getScrollImage(ALovePorchMainActivity.this,
								params[0]);
			}
		}.execute(GloableParams.SCROLL_TYPE.ALOVE_SCROLL);

	}

	/**
	 * 轮播图滑动事件监听器
	 */
	private final class GuidePageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Storing the selected page means auto-advance continues from a page the user swiped
			// to.
			what.getAndSet(position);
			// With three dots and position 1, dot 1 gets imgch_1 and dots 0 and 2 get imgch_2.
			for (int i = 0; i < imageViews.length; i++) {

				imageViews[position].setBackgroundResource(R.drawable.imgch_1); // 变成亮图
				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.imgch_2); // 变成暗图
				}
			}

		}

	}

	// 轮播切换时handler
	private final Handler viewHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			vp_alove_pager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		};

	};

	// 轮播图图像轮播
	private void whatOption() {
		what.incrementAndGet();
		// The index wraps to zero past the last page. With three images it runs 0, 1, 2, 0.
		if (what.get() > imageViews.length - 1) {
			what.set(0);
		}
		// This sleep blocks only the carousel thread, not the UI. An interrupt ends the pause
		// early without stopping the loop.
		try {
			Thread.sleep(TIME_INTERVAL);
		} catch (InterruptedException e) {
		}
	}

	@Override
	public void onClick(View v) {

		// Carousel pages carry ids 0..n-1. A matching tap opens the picture detail screen with
		// that row's title, pic, content and scroll class.
		if (ID != null) {
			// 轮播图详情
			for (int i = 0; i < ID.size(); i++) {
				if (v.getId() == i) {
					intent = new Intent(getApplicationContext(),
							MainPictureDetailsActivity.class);
					intent.putExtra("title", rows.get(i).getTitle());
					intent.putExtra("pic", rows.get(i).getPic());
					intent.putExtra("content", rows.get(i).getContent());
					intent.putExtra("scrollClass", rows.get(i).getScrollClass());
					startActivity(intent);
				}
			}
		}

		// The wish, colour-artist, activity and personal-page entries need GloableParams.user to
		// be set. The brand and shop entries open without login.
		switch (v.getId()) {

		case R.id.ll_xlove_wish: // 树爱心
			if (GloableParams.user == null) {
				DialogUtil.createUserLoginDialog(this, R.string.sui_must_login);
			} else {
				intent = new Intent(this, ALoveManagerActivity.class);
				intent.putExtra("supermar", "shop");
				startActivity(intent);
			}
			break;

		case R.id.ll_xlove_brand: // 织品
			intent = new Intent(this, ColoursSceneryActivity.class);
			intent.putExtra("brand", "organize");
			startActivity(intent);
			break;

		case R.id.ll_xlove_plot_man: // 色彩家
			if (GloableParams.user == null) {
				DialogUtil.createUserLoginDialog(this, R.string.sui_must_login);
			} else {
				intent = new Intent(this, ALovePlotManActivity.class);
				startActivity(intent);
			}
			
			break;

		case R.id.ll_aloove_activity: // 前
			if (GloableParams.user == null) {
				DialogUtil.createUserLoginDialog(this, R.string.sui_must_login);
			} else {
				intent = new Intent(this, ForeshowActivity.class);
				intent.putExtra("exercise", "activity");
				startActivity(intent);
			}
			break;

		case R.id.ll_alove_shop: // 超市&优店
			intent = new Intent(this, ALoveSupermarketActivity.class);
			intent.putExtra("supermar", "shop");
			startActivity(intent);
			break;
		case R.id.iv_menu_left: // 退出
			finish();
			break;
		case R.id.iv_menu_right: // 个人主页
			if (GloableParams.user == null) {
				DialogUtil.createUserLoginDialog(this, R.string.sui_must_login);
			} else {
				intent = new Intent(this, ALoveMyPorchActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Setting the flag lets the carousel thread's while loop exit. The volatile field makes
		// the write visible to that thread.
		destroyed = true;
		super.onDestroy();
	}
}
