/*
 * Base class for the app's screens. Its onCreate records the display size in GloableParams,
 * creates a Handler and a non-cancelable ProgressDialog, and shows a dialog through DialogUtil
 * when no network is connected. It then calls the subclass hooks initView, setListener and
 * fillData, in that order. Subclasses also get shared helpers: wheel adapter refreshes, focus
 * listeners that clear text or hint, toasts, an animated loading overlay, image loading with an
 * optional spinner, and a user-info refresh that reruns fillData on success. A static list shared
 * by every instance holds the activities registered through addActivity.
 */
package com.cyrirex.ruijin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.AbstractWheelTextAdapter;
import com.cyrirex.ruijin.adapter.ArrayWheelAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.wheelview.AddressData;
import com.cyrirex.ruijin.wheelview.WheelView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BasicActivity extends Activity {

	protected ProgressDialog pd;

	protected ImageView iv_back;
	protected Handler handler;

	/**
	 * Both option sets are built with identical settings; loadPhoto passes optionss.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(0)
		.showImageOnFail(0)
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
	protected DisplayImageOptions optionss = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(0)
		.showImageOnFail(0)
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
	/**
	 * May stay null; loadPhoto checks for null before toggling it, so a subclass sets it only if
	 * it wants a spinner during image loads.
	 */
	protected ProgressBar pb_loading;
	/**
	 * Called from onCreate after the base fields exist; the base never calls setContentView, so
	 * initView has to do it before finding views.
	 */
	protected abstract void initView();

	protected abstract void setListener();

	protected abstract void fillData();

	/**
	 * Static, so it outlives any one activity and is shared across every subclass instance;
	 * nothing in this class removes entries.
	 */
	private static List<Activity> mActivityManager = new ArrayList<Activity>();
	/**
	 * Subclasses must assign this before calling showLoading or hidenLoading, since both
	 * dereference it without a check.
	 */
	protected RelativeLayout mRelativeLayoutLoading;  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置屏幕宽度
		GloableParams.DISPLAY_WIDTH = getWindowManager().getDefaultDisplay()
				.getWidth();
		GloableParams.DISPLAY_HEIGHT = getWindowManager().getDefaultDisplay()
				.getHeight();

		super.onCreate(savedInstanceState);

		handler = new Handler();
		// Built here so that freshenUserInfo can show it; it is made non-cancelable so the user
		// cannot dismiss it while a request runs.
		pd = new ProgressDialog(this);
		pd.setCancelable(false);
		pd.setCanceledOnTouchOutside(false);
		
		// 提示网络连接失败
		ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network; the dialog is only a
		// warning and setup continues either way.
		if (mNetworkInfo == null || !mNetworkInfo.isConnected()) {
			DialogUtil.showNoNetWork(this);
		}

		// Listeners set in setListener refer to views found in initView, so this order must hold.
		initView();
		setListener();
		fillData();
	}

	protected void addActivity(Activity activity) {
		mActivityManager.add(activity);
	}

	protected void closeAplication() {
		// Index 0, the first activity registered, is skipped. For example, with [A, B, C] this
		// finishes B and C and leaves A running; the entries stay in the list.
		for (int i = 0; i < mActivityManager.size(); i++) {
			if (i > 0) {
				mActivityManager.get(i).finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press (repeat count 0) finishes and is consumed; key repeats from a held
		// back key fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取屏幕宽度
	 * 
	 */
	public int getWindowWidth() {
		// Reads the display on every call, unlike GloableParams.DISPLAY_WIDTH, which is captured
		// in onCreate.
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int width = manager.getDefaultDisplay().getWidth();
		return width;
	}

	/**
	 * 获取屏幕高度
	 * 
	 */
	public int getWindowHeight() {
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int height = manager.getDefaultDisplay().getHeight();
		return height;
	}

	/**
	 * Updates the city wheel
	 */
	public void updateCities(WheelView citys, String[][] city, int index) {
		// Row city[index] becomes the wheel's items, so index must be within the outer array. The
		// selection is reset to 0 so it cannot point past the end of a shorter new list.
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this,
				city[index]);
		adapter.setTextSize(18);
		citys.setViewAdapter(adapter);
		citys.setCurrentItem(0);
	}

	public void updatecCities(WheelView citys, String[][][] city, int index,  
            int index2) {  
        // Same as updateCities, but picks the list two levels deep, at city[index][index2].
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this,  
                city[index][index2]);  
        adapter.setTextSize(18);  
        citys.setViewAdapter(adapter);  
        citys.setCurrentItem(0);  
    }  
	/**
	 * 
	 * Adapter for countries
	 */
	public class CountryAdapter extends AbstractWheelTextAdapter {
		// Countries names
		private String countries[] = AddressData.PROVINCES;

		/**
		 * Constructor
		 */
		public CountryAdapter(Context context) {
			super(context, R.layout.wheelcity_country_layout, 0);
			setItemTextResource(R.id.wheelcity_country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			// The count comes from AddressData.PROVINCES, so a wheel position maps directly to an
			// array index in getItemText.
			return countries.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return countries[index];
		}
	}

	/**
	 * 获取焦点时清空输入框内容
	 * 
	 */
	public void foucusChange(final EditText v) {  
        // Replaces any focus listener already on the view, and clears the text every time focus is
        // gained, not only the first time.
        v.setOnFocusChangeListener(new View.OnFocusChangeListener() {  
            @Override  
            public void onFocusChange(View view, boolean hasFocus) {  
                if (hasFocus) {  
                        v.setText("");  
                }  
            }  
        });  
    }  

	public void foucusHintChange(final EditText v) {
		v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					// The hint is not restored when focus is lost.
					v.setHint("");
				}
			}
		});
	}

	/**
	 * 刷新用户信息
	 * 
	 */
	protected void freshenUserInfo() {
		// The request runs on a background thread; the dialog is shown before it starts and
		// dismissed when it ends.
		AsyncTask<String, Integer, CommonJson<TUser>> task = new AsyncTask<String, Integer, CommonJson<TUser>>() {

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonJson<TUser> result) {
				pd.dismiss();
				// A non-null result replaces GloableParams.user with its rows even when success is
				// false, but fillData reruns only on success; a null result just shows a toast.
				if (result != null) {
					GloableParams.user = result.getRows();
					if (result.getSuccess()) {
						fillData();
					}
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonJson<TUser> doInBackground(String... params) {
				return NetUtils.getUserInfo(BasicActivity.this, params[0]);
			}
		};
		// Requires GloableParams.user to be non-null; its id is passed as a string and read back
		// as params[0].
		task.execute(String.valueOf(GloableParams.user.getUserId()));
	}

	/**
	 * 显示等待进度条
	 */
	public void showLoading() {
		// Fades in and grows over 1000 ms; with the default pivot at 0,0 the overlay grows from
		// its top-left corner. The view is made visible at once.
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0f, 1f);
		aa.setDuration(1000);
		scaleAnimation.setDuration(1000);
		AnimationSet animationSet = new AnimationSet(this, null);
		animationSet.addAnimation(aa);
		animationSet.addAnimation(scaleAnimation);
		mRelativeLayoutLoading.setAnimation(animationSet);
		mRelativeLayoutLoading.startAnimation(animationSet);
		mRelativeLayoutLoading.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏等待进度条
	 */
	public void hidenLoading() {
		AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
		aa.setDuration(1000);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0f, 1f, 0f);
		scaleAnimation.setDuration(1000);
		AnimationSet animationSet = new AnimationSet(this, null);
		animationSet.addAnimation(aa);
		animationSet.addAnimation(scaleAnimation);
		mRelativeLayoutLoading.setAnimation(animationSet);
		mRelativeLayoutLoading.startAnimation(animationSet);
		// INVISIBLE keeps the overlay's layout space, unlike GONE.
		mRelativeLayoutLoading.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示Toast信息
	 */
	protected void showToast(String content) {
		Toast.makeText(BasicActivity.this, content, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * 显示Toast信息
	 */
	protected void showToast(int content) {
		// This overload takes a string resource id instead of text.
		Toast.makeText(BasicActivity.this, content, Toast.LENGTH_LONG)
				.show();
	}

	protected void loadPhoto(String image_url, ImageView v) {
		// The result is the image_url resource followed directly by the given path, with no
		// separator added, so the path must fit that prefix.
		String fullUrl = new StringBuilder()
				.append(getString(R.string.image_url)).append(image_url)
				.toString();
		ImageLoader.getInstance().displayImage(fullUrl, v, optionss,
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// The spinner is shown when loading starts and hidden on failure or
						// completion.
						if (pb_loading != null) {
							pb_loading.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						if (pb_loading != null) {
							pb_loading.setVisibility(View.GONE);
						}
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						if (pb_loading != null) {
							pb_loading.setVisibility(View.GONE);
						}
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
				});
	}
}
