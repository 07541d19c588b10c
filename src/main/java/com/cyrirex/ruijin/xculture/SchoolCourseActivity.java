/*
 * Shows a web page inside a WebView, with the address taken from the "httpUrl" intent extra. The
 * left menu icon finishes the activity; the right icon is hidden and the title is fixed.
 */
package com.cyrirex.ruijin.xculture;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

/**
 * 本校课程
 * 
 */
public class SchoolCourseActivity extends Activity {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private String httpUrl;
	private WebView web_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scool_course);
		web_view = (WebView) findViewById(R.id.web_view);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		iv_menu_right.setVisibility(View.INVISIBLE);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		tv_menu_centre.setText("本校课程");
		// Read before initData, because loadUrl there uses this value; it is null when the intent
		// has no such extra.
		httpUrl = getIntent().getStringExtra("httpUrl");
		initData();
		initListener();
	}

	private void initData() {
		// The page loads once, when the activity is created, and is not reloaded.
		web_view.loadUrl(httpUrl);
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
