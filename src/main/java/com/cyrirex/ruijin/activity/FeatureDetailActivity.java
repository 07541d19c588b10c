/*
 * Displays one TXwhCourse passed as the serializable "courseDetail" extra. Its name becomes the
 * header title, and its editor HTML is rendered in a WebView with JavaScript enabled. onCreate
 * calls initView, initData and initListener in turn, and initView also ends by calling initData,
 * so the HTML is loaded twice.
 */
package com.cyrirex.ruijin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TXwhCourse;

/**
 * 特色文化详情
 *
 */
public class FeatureDetailActivity extends Activity implements View.OnClickListener{

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private FrameLayout fl_head;
	
	//文化特性详情
	private TXwhCourse courseInfo;
	
	//显示HTML内容
	private WebView web_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feature_detail);
		// 初始化Widget
		initView();
		// 加载数据
		initData();
		// 设置监听
		initListener();
	}

	/* 初始化Widget */
	private void initView() {
		// 返回
		iv_menu_left = (ImageView)this.findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		
		iv_menu_right = (ImageView)this.findViewById(R.id.iv_menu_right);
		iv_menu_right.setVisibility(View.GONE);
		
		//标头
		tv_menu_centre = (TextView)this.findViewById(R.id.tv_menu_centre);
		
		//网页内容
		web_view = (WebView)this.findViewById(R.id.web_view);
		web_view.getSettings().setJavaScriptEnabled(true);//支持 JavaScript
		
		// Null when the extra is absent; the title then stays unset and initData loads nothing.
		courseInfo = (TXwhCourse) getIntent().getSerializableExtra("courseDetail");
		if(courseInfo !=null){
			tv_menu_centre.setText(courseInfo.getName());
		}
		
		
		initData();
	}

	/* 加载数据 */
	private void initData() {
		String mimeType = "text/html";
		String encoding = "UTF-8";
		
		if(courseInfo != null && !TextUtils.isEmpty(courseInfo.getEditorContent()))
		{
			// The regex "\\\\" matches one literal backslash, so every backslash is removed, e.g.
			// <p class=\"a\"> becomes <p class="a">.
			String html = courseInfo.getEditorContent().replaceAll("\\\\", "");
			web_view.loadDataWithBaseURL("http://", html, mimeType, encoding, "about:blank");  
		}
	}

	/* 设置监听 */
	private void initListener() {
		iv_menu_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		default:
			break;
		}
	}

}
