/*
 * Shows one sports-team introduction. onCreate binds the views, then starts a background fetch
 * whose first row fills the picture, the description and the title bar. The title bar starts with
 * a fixed heading, and only a successful fetch replaces it with the fetched title. A failed or
 * empty fetch leaves the heading and shows a toast instead. The back icon closes the screen, and
 * the "my need" text opens SportMyNeedActivity.
 */
package com.cyrirex.ruijin.sportclub;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.CultureTeam;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class SportTeamActivity extends Activity implements View.OnClickListener {
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private TextView tv_my_need, tv_desc;
	private ImageView iv_image;
	private CircularProgressView progress_view;
	/**
	 * Built once in initView and read by onPostExecute when the fetched picture is displayed, so
	 * initView must run before the fetch completes.
	 */
	protected DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_culture_team);
		initView();
		// initData must follow initView because the task's callbacks touch progress_view and the
		// text views, which are null until bound.
		initData();
		initListener();
	}

	private void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText("体育团队介绍");

		tv_my_need = (TextView) findViewById(R.id.tv_my_need);
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		iv_image = (ImageView) findViewById(R.id.iv_image);

		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
		
		// A resource id of 0 for the loading, empty and failed states sets no placeholder
		// drawable; loaded images are cached in memory and on disk and fade in over 300 ms.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(0)
		.showImageForEmptyUri(0)
		.showImageOnFail(0)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
	}

	private void initData() {
		// doInBackground runs the network call off the main thread, while onPreExecute and
		// onPostExecute run on it, so only those two touch views.
		new AsyncTask<String, Integer, CommonListJson<CultureTeam>>() {
			protected void onPreExecute() {
				super.onPreExecute();
				progress_view.setVisibility(View.VISIBLE);
			};

			protected void onPostExecute(CommonListJson<CultureTeam> result) {
				progress_view.setVisibility(View.GONE);
				// A null result, a result with success false and one without rows all lead to the
				// failure toast.
				if (result != null && result.getSuccess() && result.getRows() != null && !result.getRows().isEmpty()) {
					// Only the first row is shown; any further rows are ignored.
					CultureTeam info = result.getRows().get(0);
					// The row's picture path is appended to the image_url string resource to build
					// the full address the loader fetches.
					ImageLoader.getInstance().displayImage(getResources().getString(R.string.image_url) + info.pic, iv_image, options);
					tv_desc.setText(info.mess);
					tv_menu_centre.setText(info.title);
				}else {
					Toast.makeText(SportTeamActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			};

			@Override
			protected CommonListJson<CultureTeam> doInBackground(String... params) {
				return NetUtils.SportTeam(SportTeamActivity.this);
			}
		}.execute();
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(this);
		tv_my_need.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_my_need:
			intent = new Intent(this,SportMyNeedActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_menu_left:
			finish();
			break;
		}
	}
	
}
