/*
 * Home screen that shows a rotating banner of images fetched from the server, a grid of tiles that
 * each open another section, and a menu button leading to the profile or to login. On creation it
 * restores a cached TUser from the private file "cache1" into GloableParams.user; fillData then
 * replays the stored username and password through checkUser, which on success refreshes
 * GloableParams.user and rewrites that cache through saveUserInfo. The banner fetch in fillData
 * fills rows, images, imageViews and ID, which the carousel thread, the page listener and onClick
 * all read. The carousel does nothing until imageViews is non-null and stops once onDestroy sets
 * destroyed. setListener also asks the server whether a version newer than the installed one
 * exists and offers to start UpdateAppService.
 */
package com.cyrirex.ruijin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.cyrirex.ruijin.adapter.AdvAdapter;
import com.cyrirex.ruijin.alove.ALovePorchMainActivity;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TImage;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.domain.TVersion;
import com.cyrirex.ruijin.ebuilding.EBuildingActivity;
import com.cyrirex.ruijin.jhealthy.HealthyMainActivity;
import com.cyrirex.ruijin.looknews.LookNewsActivity;
import com.cyrirex.ruijin.qcompany.QCompanyMainActivity;
import com.cyrirex.ruijin.service.UpdateAppService;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.xculture.XCultureMainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MainActivity extends BasicActivity implements View.OnClickListener {
	private LinearLayout ll_main_government, ll_mian_live, ll_main_culture,
			ll_main_suishoupai, ll_main_love, ll_main_building,
			ll_main_company, ll_look_news,ll_main_healthy;
	private TextView tv_main_theme,tv_version;
	private AdvAdapter adapter;
	private ViewGroup group;
	private ImageView iv_menu_left;
	private List<TImage> rows;
	private SharedPreferences sp;
	private TImage tImage;
	/**
	 * Pause, in milliseconds, that whatOption sleeps between automatic slide changes.
	 */
	private static final long TIME_INTERVAL = 2000L;
    private Intent intent;
	private ImageView[] imageViews = null;
	private ImageView imageView = null;
	private ImageView iv_menu_right = null;
	private ViewPager advPager = null;
	private List<ImageView> images;
	private ImageView iv;
	/**
	 * Holds the indices 0..n-1 that were given as view ids to the banner images; onClick matches a
	 * clicked view's id against them to find the row it shows.
	 */
	ArrayList<Integer> ID;
	/**
	 * Index of the slide the carousel shows next. It is atomic because the carousel thread
	 * advances it while the page listener on the main thread resets it to the page the user swiped
	 * to.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Cleared while a finger is down or moving on the pager so the carousel pauses, and set again
	 * on release.
	 */
	private boolean isContinue = true;
	private volatile boolean destroyed;// 界面销毁后轮播线程结束
	private String versionName="";
	/**
	 * Runs on the main thread, so the carousel thread posts the slide index here as msg.what
	 * instead of touching the ViewPager itself.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			advPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, and the cached user is restored only after
		// it returns.
		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);
		initCacheUser();
	}

	/**
	 * Restores the TUser last written by saveUserInfo. A missing file, a class mismatch or a
	 * corrupt stream is caught and only logged, and a null object is ignored; in each case
	 * GloableParams.user keeps its current value.
	 */
	private void initCacheUser() {
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		 
		try {
			File file = new File(getFilesDir(), "cache1");
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			TUser user = (TUser) ois.readObject();
			if (user != null) {
				GloableParams.user = user;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		advPager = (ViewPager) findViewById(R.id.vp_main_pager);
		group = (ViewGroup) findViewById(R.id.ll_viewGroup);
		ll_mian_live = (LinearLayout) findViewById(R.id.ll_mian_live);
		ll_main_love = (LinearLayout) findViewById(R.id.ll_main_love);
		ll_main_government = (LinearLayout) findViewById(R.id.ll_main_government);
		ll_main_suishoupai = (LinearLayout) findViewById(R.id.ll_main_suishoupai);
		ll_main_culture = (LinearLayout) findViewById(R.id.ll_main_culture);
		tv_main_theme = (TextView) findViewById(R.id.tv_main_theme);
		ll_main_building = (LinearLayout) findViewById(R.id.ll_main_building);
		ll_main_company = (LinearLayout) findViewById(R.id.ll_main_company);
		ll_main_healthy=(LinearLayout) findViewById(R.id.ll_main_healthy);
		ll_look_news = (LinearLayout) findViewById(R.id.ll_look_news);
		iv_menu_left.setVisibility(View.GONE);
		tv_version=(TextView) findViewById(R.id.tv_version);
		advPager.setOnPageChangeListener(new GuidePageChangeListener());
		// Pauses the carousel while the user drags; returning false leaves the touch to the
		// ViewPager, so swiping still works.
		advPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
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
				return false;
			}
		});
		// 构建并开启线程设置一直自动轮播
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!destroyed) {
					if (isContinue && imageViews != null) {
						viewHandler.sendEmptyMessageAtTime(what.get(),
								TIME_INTERVAL);
						whatOption();
					}
					android.os.SystemClock.sleep(100);
				}

			}
		}).start();

		addActivity(this);
	}
	@Override
	protected void setListener() {
		iv_menu_right.setOnClickListener(this);
		ll_mian_live.setOnClickListener(this);

		ll_main_government.setOnClickListener(this);
		ll_main_suishoupai.setOnClickListener(this);
		ll_main_building.setOnClickListener(this);
		ll_main_culture.setOnClickListener(this);
		ll_main_love.setOnClickListener(this);
		ll_main_company.setOnClickListener(this);
		ll_main_healthy.setOnClickListener(this);
		ll_look_news.setOnClickListener(this);
		
        //检查版本信息是否需要更新
		try {
			PackageInfo pi=getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName=pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Asks the server through NetUtils.isNeedUpVersion whether versionName is outdated, behind
		// a progress dialog the user cannot cancel. An update is offered only when the response
		// carries a TVersion and its message contains the new-version phrase; the dialog's
		// positive button starts UpdateAppService. A null result shows no toast and only dismisses
		// the progress dialog.
		new AsyncTask<String, Integer, CommonJson<TVersion>>(){
			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				pd.show();
				pd.setCanceledOnTouchOutside(false);
				super.onPreExecute();
			}
			@Override
			protected void onPostExecute(CommonJson<TVersion> result) {
				if (result != null) {
					final TVersion version=result.getRows();
					if(version!=null){
						if(result.getMessage().contains("存在新版本")){
							showToast("发现新版本："+version.getVersionNo()+"是否进行更新");
							DialogUtil.createDownloadAlertDialog(MainActivity.this, version.getVersionContent(), 
									new DialogUtil.TipAlertDialogCallBack() {
								
								@Override
								public void onPositiveButtonClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									Intent intent=new Intent(MainActivity.this,UpdateAppService.class);
									startService(intent);
								}
								
								@Override
								public void onNegativeButtonClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
						}else{
							showToast(R.string.new_no);
						}
						
					}
				}
				pd.dismiss();
				super.onPostExecute(result);
			}
			 @Override
			protected CommonJson<TVersion> doInBackground(String... params) {
				return NetUtils.isNeedUpVersion(MainActivity.this, params[0]);
			}
		}.execute(versionName);
	}

	protected boolean compareNo(TVersion version)  {
		return false;
	}

	/**
	 * Runs on the carousel thread: it advances what by one, wraps to 0 past the last image, then
	 * sleeps TIME_INTERVAL. With 3 images the order is 0, 1, 2, 0. An interrupt only ends the
	 * sleep early.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > imageViews.length - 1) {
			what.set(0);
		}
		try {
			Thread.sleep(TIME_INTERVAL);
		} catch (InterruptedException e) {
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the carousel loop at its next check; clearing imageViews also stops it from
		// posting before then.
		destroyed = true;
		if (images != null) {
			images.clear();
		}

		if (imageViews != null) {
			imageViews = null;
		}
	
		super.onDestroy();
	}

	@Override
	protected void fillData() {
		// Auto-login: replays the credentials saved by an earlier successful checkUser. On first
		// run the default values are sent as they are.
		sp = getSharedPreferences("remuser", MODE_PRIVATE);
		// 获取数据,做自动登录
		String sp_username = sp.getString("username", "");
		String sp_password = sp.getString("password", "");
		checkUser(sp_username, sp_password);
		 
		// Loads the home banner list. For each TImage it builds a full-size image whose view id is
		// its index, loaded from image_url plus the picture name, and an indicator dot in group;
		// the first dot uses imgch_1 and the rest imgch_2. A null result only shows the
		// network-failure toast.
		AsyncTask<String, Integer, CommonListJson<TImage>> asyncTask = new AsyncTask<String, Integer, CommonListJson<TImage>>() {

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TImage> result) {
				if (result != null) {
					rows = result.getRows();
					if (rows != null && !rows.equals("")) {
						ID = new ArrayList<Integer>();
						images = new ArrayList<ImageView>();
						imageViews = new ImageView[rows.size()];
						for (int i = 0; i < rows.size(); i++) {
							tImage = rows.get(i);
							iv = new ImageView(MainActivity.this);
							iv.setId(i);
							ID.add(i);
							String imageUrl = getString(R.string.image_url) + tImage.getPic();
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							ImageLoader.getInstance().displayImage(imageUrl, iv, optionss);
							images.add(iv);

							imageView = new ImageView(MainActivity.this);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							lp.setMargins(15, 8, 15, 8);
							imageView.setLayoutParams(lp);
							iv.setOnClickListener(MainActivity.this);
							if (i == 0) {
								imageView
										.setBackgroundResource(R.drawable.imgch_1);
								imageViews[i] = imageView;
							} else {
								imageView
										.setBackgroundResource(R.drawable.imgch_2);
								imageViews[i] = imageView;
							}
							group.addView(imageViews[i]);
							adapter = new AdvAdapter(images);
							advPager.setAdapter(adapter);
						 
							tv_main_theme.setText(rows.get(0).getTitle());

						}
					 
					}
					// Sizes the pager to the window width at a 360:216 ratio; for example, a width
					// of 1080 gives a height of 1080*216/360 = 648.
					LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)advPager.getLayoutParams();
					layoutParams.width=getWindowWidth();
					layoutParams.height=getWindowWidth()*216/360;
					advPager.setLayoutParams(layoutParams);
				 
				}else{
					showToast(R.string.net_faild);
				}
				pd.dismiss();
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TImage> doInBackground(String... params) {
				return NetUtils.getScrollImage(MainActivity.this, params[0]);
			}
		};
		asyncTask.execute(GloableParams.SCROLL_TYPE.HOME_SCROLL);
	}

	/**
	 * Logs in off the main thread. An exception in the request is logged and treated as a failure,
	 * and on failure nothing is stored, so GloableParams.user keeps whatever was cached. On
	 * success the credentials go back into "remuser", and the returned user is put in
	 * GloableParams.user and written to "cache1". Relies on sp, which fillData assigns before
	 * calling this.
	 */
	public void checkUser(final String username, final String password) {
		AsyncTask<String, Integer, CommonJson<TUser>> login = new AsyncTask<String, Integer, CommonJson<TUser>>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected CommonJson<TUser> doInBackground(String... params) {
				CommonJson<TUser> result = null;
				try {
					result = NetUtils.userLogin(MainActivity.this, params[0],
							params[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return result;
			}

			@Override
			protected void onPostExecute(CommonJson<TUser> result) {
				if (result != null && result.getSuccess()) {
					GloableParams.user = result.getRows();
					SharedPreferences.Editor eduser = sp.edit();
					eduser.putString("username", username);
					eduser.putString("password", password);
					eduser.commit();
					GloableParams.user = result.getRows();
					saveUserInfo(result.getRows());
				}
				super.onPostExecute(result);
			}

		};
		login.execute(username, password);
	}

	// 存储用户信息
	protected void saveUserInfo(TUser user) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			File file = new File(getFilesDir(), "cache1");
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(user);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Banner images have ids 0..n-1, so a click whose id equals an index prepares a
	 * MainPictureDetailsActivity intent with that row's title, pic, content and scrollClass. The
	 * switch then maps tile and menu ids to their sections; the menu button opens the profile when
	 * a user is held and login otherwise.
	 */
	@Override
	public void onClick(View v) {
		if (ID!=null) {
		for(int i=0;i<ID.size();i++){
			if(v.getId()==i){
				intent=new Intent(getApplicationContext(), MainPictureDetailsActivity.class);
				intent.putExtra("title", rows.get(i).getTitle());
				intent.putExtra("pic", rows.get(i).getPic());
				intent.putExtra("content", rows.get(i).getContent());
				intent.putExtra("scrollClass", rows.get(i).getScrollClass());
			}
		}
			
	}
		switch (v.getId()) {
		case R.id.ll_main_government:
			intent = new Intent(MainActivity.this,
					GovernmentOfficeActivity.class);
			break;
		case R.id.ll_mian_live:
			intent=new Intent(MainActivity.this, HappyLiveActivity.class);
			break;
		case R.id.ll_main_culture:
			intent = new Intent(MainActivity.this, XCultureMainActivity.class);
			break;
		case R.id.ll_main_healthy:
			intent =new Intent(MainActivity.this,HealthyMainActivity.class);
			break;
		case R.id.ll_main_suishoupai:
			intent=new Intent(MainActivity.this, SuiShouPaiActivity.class);
			break;
		case R.id.ll_main_love:
			intent = new Intent(MainActivity.this,ALovePorchMainActivity.class);
			break;
		case R.id.ll_main_building:
			intent = new Intent(MainActivity.this, EBuildingActivity.class);
			break;
		case R.id.ll_main_company:
			intent = new Intent(MainActivity.this, QCompanyMainActivity.class);
			break;
		case R.id.ll_look_news:
			intent=new Intent(MainActivity.this, LookNewsActivity.class);
			break;
		case R.id.iv_menu_right:
			if (GloableParams.user != null) {
				intent = new Intent(MainActivity.this,
						PersonalDetailsActivity.class);
			} else {
				intent = new Intent(MainActivity.this, LoginActivity.class);
			}
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	private final class GuidePageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int position) {
		}

		@Override
		public void onPageScrolled(int position, float v, int i) {
		}

		@Override
		public void onPageSelected(int position) {
			// Syncs the carousel index with a manual swipe so auto-advance continues from the
			// chosen page. It then marks that page's dot with imgch_1 and the others with imgch_2,
			// and shows the page's title.
			what.getAndSet(position);
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position]
						.setBackgroundResource(R.drawable.imgch_1);
				if (position != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.imgch_2);
				}
			}
			TImage tImage = rows.get(position);
			tv_main_theme.setText(tImage.getTitle());
		}
	}
}
