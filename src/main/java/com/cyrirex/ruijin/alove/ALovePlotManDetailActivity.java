/*
 * Shows the detail page for one organisation record passed in the "colours" intent extra. The
 * record's content category decides the layout. Text hides the header frame. Image hides the web
 * view and loads the picture with ImageLoader. Any other category hides the header image and loads
 * a video page into the JavaScript-enabled web view. In every case the title and body text come
 * from the same record, and the left title-bar icon closes the screen.
 */
package com.cyrirex.ruijin.alove;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TAxlOrgan;
import com.cyrirex.ruijin.utils.GloableParams;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 色彩家详情
 */
public class ALovePlotManDetailActivity extends Activity implements
		View.OnClickListener {
	private ImageView iv_menu_left;// 回退按钮
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;// 标题
	private TextView tv_title;// 标题
	private ImageView iv_head_img;// 图片
	private FrameLayout fl_head;// 相关布局
	private TextView tv_body;// 正文
	private WebView web_view;// 视频
	private TAxlOrgan organInfo;// 对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_colours_detail);
		initView();
		initData();
		initListener();
	}

	/**
	 * 初始化布局
	 */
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
		web_view = (WebView) findViewById(R.id.web_view);

		tv_title.setVisibility(View.GONE);

		// The video branch of initData loads a page into this web view, so scripts are switched on
		// before any data is shown.
		web_view.getSettings().setJavaScriptEnabled(true);// 支持js脚本
		// initData calls methods on organInfo without a null check, so the "colours" extra must
		// always be supplied.
		organInfo = (TAxlOrgan) getIntent().getSerializableExtra("colours");
		if (organInfo != null) {
			tv_menu_centre.setText(organInfo.getName()); // 获取标题

		}
		// This call must come after organInfo is read above, because initData dereferences it at
		// once.
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		String cate = organInfo.getContentCategory(); // 多媒体类型:0文字1图片2视频
		// The category is compared as a string. "0" picks text and "1" picks image, and every
		// other value, such as "2", falls through to the video branch.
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
		// These two fields are filled whatever branch ran, so they do not depend on the category.
		tv_title.setText(organInfo.getName());
		tv_body.setText(organInfo.getServiceContent());
	}

	/**
	 * 初始化文字
	 */
	private void initText() {

	}

	/**
	 * 初始化图片
	 */
	private void initImage() {
		// The relative pic path is appended directly to the image_url string resource, with no
		// separator inserted between them.
		String url = getString(R.string.image_url) + organInfo.getPic();
		ImageLoader.getInstance().displayImage(url, iv_head_img,
				GloableParams.options);
	}

	/**
	 * 初始化视频
	 */
	private void initVideo() {
		// Videos use the same image_url prefix as pictures and are played inside the web view, not
		// by a separate player.
		String videoUrl = getString(R.string.image_url)
				+ organInfo.getOrganVideo();
		web_view.loadUrl(videoUrl);
		Toast.makeText(this, "温馨提示：建议在WIFI环境下播放视频", Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		iv_menu_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left: // 退出
			finish();
			break;
		}
	}
}
