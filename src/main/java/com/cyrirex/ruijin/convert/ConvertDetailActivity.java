/*
 * Fetches one HTML content record in the background and renders it in a WebView under a title bar
 * whose left button closes the screen. getConvertDetailData runs once from onCreate and displays
 * the editorContent of the first returned row.
 */
package com.cyrirex.ruijin.convert;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.ConvertDetail;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 积分说明界面
 * 
 */
public class ConvertDetailActivity extends Activity implements OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private TextView tv_menu_right;
	private WebView web_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert_detail);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		tv_menu_right = (TextView) findViewById(R.id.tv_menu_right);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		web_view = (WebView) findViewById(R.id.web_view);

		tv_menu_centre.setText("积分说明");
		tv_menu_right.setTextColor(Color.WHITE);
		tv_menu_right.setVisibility(View.VISIBLE);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(Color.WHITE);
	}

	private void initData() {
		getConvertDetailData();
	}

	private void getConvertDetailData() {
		new AsyncTask<String, Integer, CommonListJson<ConvertDetail>>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected void onPostExecute(CommonListJson<ConvertDetail> result) {
				// A result with success false, or without rows, leaves the page empty with no
				// message. Only a null result reports a connection failure.
				if (result != null) {
					if (result.getSuccess() && result.getRows() != null && !result.getRows().isEmpty()) {
						// Only the first row is used; any further rows are ignored.
						String data = result.getRows().get(0).editorContent;
						
						String mimeType = "text/html";  
				        String encoding = "UTF-8";  
				        
						web_view.loadDataWithBaseURL("http://", data, mimeType, encoding, "about:blank");
					}
				} else {
					Toast.makeText(ConvertDetailActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected CommonListJson<ConvertDetail> doInBackground(String... params) {
				// No parameters are needed, which matches the empty execute() call below.
				return NetUtils.getConvertDetail(ConvertDetailActivity.this);
			}
		}.execute();
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(this);
		// onClick handles only iv_menu_left, so clicks on tv_menu_right fall through the switch
		// with no effect.
		tv_menu_right.setOnClickListener(this);
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_menu_left:
				finish();
				break;
		}
	}
}
