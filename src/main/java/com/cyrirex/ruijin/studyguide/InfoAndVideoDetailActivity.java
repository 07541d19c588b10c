/*
 * Shows one item received in the "bean" extra. Its title goes in the header and its HTML body is
 * rendered in a WebView with JavaScript enabled. Nothing is fetched here, so if the extra is
 * missing or the body is empty, the WebView stays blank.
 */
package com.cyrirex.ruijin.studyguide;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.InfoAndVideo;

/**
 * 信息、微视频 详情
 */
public class InfoAndVideoDetailActivity extends Activity implements
		OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private WebView web_view;

	private InfoAndVideo info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feature_detail);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		web_view = (WebView) findViewById(R.id.web_view);
		web_view.getSettings().setJavaScriptEnabled(true);
		// This is the item the list screen put under "bean". It is null if the screen is started
		// without that extra, and both the title and the body are then skipped.
		info = (InfoAndVideo) getIntent().getSerializableExtra("bean");
		if (info != null) {
			tv_menu_centre.setText(info.title);// 标题
		}
		initData();
	}

	private void initData() {
		String mimeType = "text/html";
		String encoding = "UTF-8";
		String htmlStr;
		// 去掉内容中的转义反斜杠
		if (info != null && !TextUtils.isEmpty(info.editorContent)) {
			// replaceAll takes a regex, so the source literal "\\\\" is the regex \\, which
			// matches one backslash. Every backslash is removed, so <p class=\"a\"> becomes <p
			// class="a">.
			htmlStr = info.editorContent.replaceAll("\\\\", "");
			// The encoding is named explicitly so the body is read as UTF-8 text.
			web_view.loadDataWithBaseURL("http://", htmlStr, mimeType, encoding, "about:blank");
		}
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(InfoAndVideoDetailActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			InfoAndVideoDetailActivity.this.finish();
			break;
		}
	}
}
