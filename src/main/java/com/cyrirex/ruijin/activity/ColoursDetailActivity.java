/*
 * Shows a Colours item passed in the "colours" extra. Its name goes in the top bar, and
 * contentCategory picks the header. "0" hides the whole header, "1" loads an image into the header
 * image view, and any other value loads a video page into the WebView and shows a Wi-Fi tip. The
 * name and serviceContent are then set into the title and body views, and the left arrow closes
 * the screen.
 */
package com.cyrirex.ruijin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.Colours;
import com.cyrirex.ruijin.utils.GloableParams;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ColoursDetailActivity extends Activity implements View.OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private TextView tv_title; // 标题
	private TextView tv_body; // 正文
	private ImageView iv_head_img; // 图片头
	private WebView web_view; // 视频头
	private FrameLayout fl_head; // 头部容器
	private Colours coloursInfo; // 信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_colours_detail);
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
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_head_img = (ImageView) findViewById(R.id.iv_head_img);
		fl_head = (FrameLayout) findViewById(R.id.fl_head);
		tv_body = (TextView) findViewById(R.id.tv_body);
		// The title view is hidden, so the name is visible only in the top bar even though
		// initData sets it here too.
		tv_title.setVisibility(View.GONE);
		web_view = (WebView) findViewById(R.id.web_view);
		web_view.getSettings().setJavaScriptEnabled(true);

		coloursInfo = (Colours) getIntent().getSerializableExtra("colours");
		// This null check only guards the top bar; initData dereferences coloursInfo and its
		// contentCategory without a check, so the extra is required.
		if (coloursInfo != null) {
			tv_menu_centre.setText(coloursInfo.name);
		}

		initData();
	}

	private void initData() {
		// 根据内容分类 0 文本 1图片 2视频
		String cate = coloursInfo.contentCategory;
		// A string comparison. Any value other than "0" or "1", such as "2" or "9", takes the
		// video branch.
		if (cate.equals("0")) {
			fl_head.setVisibility(View.GONE);
			initText();
		} else if (cate.equals("1")) {
			web_view.setVisibility(View.GONE);
			initImage();
		} else {
			iv_head_img.setVisibility(View.GONE);
			initVideo();
		}
		tv_title.setText(coloursInfo.name);
		tv_body.setText(coloursInfo.serviceContent);
	}

	// 处理文本
	private void initText() {

	}

	// 处理图片
	private void initImage() {
		// The image URL is the image_url resource followed by the relative pic path.
		ImageLoader.getInstance().displayImage(
				new StringBuilder().append(getString(R.string.image_url))
						.append(coloursInfo.pic).toString(), iv_head_img,
				GloableParams.options);
	}

	// 处理视频
	private void initVideo() {
		// The video page uses the same image_url prefix with organVideo appended; JavaScript was
		// enabled in initView for this page.
		web_view.loadUrl(new StringBuilder(getString(R.string.image_url))
				.append(coloursInfo.organVideo).toString());

		Toast.makeText(this, "温馨提示：建议在WIFI环境下播放视频",
				Toast.LENGTH_SHORT).show();
	}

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
