/*
 * Shows a single culture-team record fetched with NetUtils.CultureTeamData. The record supplies
 * its picture, its description and a title that replaces the static one once loaded. initView
 * builds the image display options before initData starts the request, since onPostExecute needs
 * them. The "my need" text opens MyNeedActivity.
 */
package com.cyrirex.ruijin.culturecenter;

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

/**
 * 文化团队
 */
public class CultureTeamActivity extends Activity implements View.OnClickListener{
	//标题
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	/**
     * loading
     */
	private CircularProgressView progress_view;
	
	private TextView tv_my_need;
	
	private ImageView iv_image;
	private TextView tv_desc;
	/**
	 * Built once in initView: resource 0 for the loading, empty-URI and failure placeholders,
	 * memory and disk caching on, EXIF orientation honoured and a 300 ms fade-in.
	 */
	protected DisplayImageOptions options;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_culture_team);
		initView();
		initData();
		initListener();
	}
	
	private void initView(){
		//标题
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText("文化团队");
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
		
		tv_my_need = (TextView) findViewById(R.id.tv_my_need);
		
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(0) // resource or drawable
		.showImageForEmptyUri(0) // resource  or drawable
		.showImageOnFail(0) // resource or drawable
		.cacheInMemory(true) // default false
		.cacheOnDisk(true) // default false
		.considerExifParams(true) // default false
		.displayer(new FadeInBitmapDisplayer(300)).build();

	}
	private void initData(){
		new AsyncTask<String, Integer, CommonListJson<CultureTeam>>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progress_view.setVisibility(View.VISIBLE);
			}
			@Override
			protected void onPostExecute(CommonListJson<CultureTeam> result) {
				progress_view.setVisibility(View.GONE);
				// A missing, failed or empty result is handled the same way: a toast, and the
				// views are left unchanged.
				if(result==null || !result.getSuccess()
						|| result.getRows()==null || result.getRows().isEmpty()){
					Toast.makeText(CultureTeamActivity.this,  "获取数据失败", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only the first row is used; any further rows are ignored.
				CultureTeam info = result.getRows().get(0);
				// The full image address is the image_url string resource with info.pic appended.
				ImageLoader.getInstance().displayImage(getResources()
						.getString(R.string.image_url)+info.pic, iv_image, options);
				tv_desc.setText(info.mess);
				// Overwrites the fixed title set in initView with the server's title.
				tv_menu_centre.setText(info.title);
			}

			@Override
			protected CommonListJson<CultureTeam> doInBackground(String... params) {
				return NetUtils.CultureTeamData(CultureTeamActivity.this);
			}
			
		}.execute();
	}

	private void initListener(){
		iv_menu_left.setOnClickListener(this);
		tv_my_need.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_my_need:
		    // 我的需求
			intent = new Intent(CultureTeamActivity.this,MyNeedActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_menu_left:
			finish();
			break;

		default:
			break;
		}
	}
	
}
