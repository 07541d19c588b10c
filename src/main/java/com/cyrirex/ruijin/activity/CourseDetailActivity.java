/*
 * Shows a TXwhCourse passed in the "courseDetail" extra. Its name goes in the top bar, and the
 * course category picks the header. 0 hides the header, 1 loads an image into the header image
 * view, and anything else loads a video page into the WebView with a Wi-Fi tip. The name and
 * description fill the title and body. initView does all of this before the base calls
 * setListener, which wires the left arrow to close the screen.
 */
package com.cyrirex.ruijin.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TXwhCourse;
import com.cyrirex.ruijin.utils.GloableParams;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CourseDetailActivity extends BasicActivity implements
		View.OnClickListener {
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private TextView tv_title; // 标题
	private TextView tv_body; // 正文
	private ImageView iv_head_img; // 图片头
	private WebView web_view; // 视频头
	private FrameLayout fl_head; // 头部容器
	private TXwhCourse courseInfo;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_course_detail);

		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_head_img = (ImageView) findViewById(R.id.iv_head_img);
		fl_head = (FrameLayout) findViewById(R.id.fl_head);
		tv_body = (TextView) findViewById(R.id.tv_body);
		web_view = (WebView) findViewById(R.id.web_view);
		web_view.getSettings().setJavaScriptEnabled(true);

		courseInfo = (TXwhCourse) getIntent().getSerializableExtra(
				"courseDetail");
		// Only the top bar is guarded; initData dereferences courseInfo unconditionally, so the
		// extra is required.
		if (courseInfo != null) {
			tv_menu_centre.setText(courseInfo.getName());
		}

		initData();
	}

	private void initData() {
		// 根据内容分类 0 文本 1图片 2视频
		int cate = 0;
		// A null or empty category is treated as 0, meaning text. Otherwise the value is parsed,
		// so a non-numeric value throws NumberFormatException. For example "1" shows an image,
		// while "2" or "7" shows video.
		if (TextUtils.isEmpty(courseInfo.getCourseCategory())) {
			cate = 0;
		} else {
			cate = Integer.parseInt(courseInfo.getCourseCategory());
		}

		if (cate == 0) {
			fl_head.setVisibility(View.GONE);
			initText();
		} else if (cate == 1) {
			web_view.setVisibility(View.GONE);
			initImage();
		} else {
			iv_head_img.setVisibility(View.GONE);
			initVideo();
		}
		tv_title.setText(courseInfo.getName());
		tv_body.setText(courseInfo.getDesction());
	}

	// 处理文本
	private void initText() {
	}

	// 处理图片
	private void initImage() {
		// The URL is the image_url resource with the relative pic path appended.
		ImageLoader.getInstance().displayImage(
				new StringBuilder().append(getString(R.string.image_url))
						.append(courseInfo.getPic()).toString(), iv_head_img,
				GloableParams.options);
	}

	// 处理视频
	private void initVideo() {
		// The video page uses the image_url prefix plus getVideoUrl(); JavaScript was enabled in
		// initView for it.
		web_view.loadUrl(new StringBuilder(getString(R.string.image_url))
				.append(courseInfo.getVideoUrl()).toString());
		Toast.makeText(this, "温馨提示：建议在WIFI环境下播放视频",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
	}

	@Override
	protected void fillData() {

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
