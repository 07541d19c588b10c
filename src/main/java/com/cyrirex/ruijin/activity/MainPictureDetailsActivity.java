/*
 * Detail screen for one home banner entry. It reads the title, pic and content extras set by the
 * home screen's click handler and shows the title, the picture loaded from image_url plus pic, and
 * the text. The left header icon closes the screen.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MainPictureDetailsActivity extends BasicActivity implements View.OnClickListener {
	private ImageView iv_menu_left,iv_menu_right,iv_picture_center;
	private TextView tv_picture_title,tv_picture_context,tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private WebView web_view;
	private Intent intent;
	private String title,pic,content;
	@Override
	protected void initView() {
		setContentView(R.layout.activtiy_mainpicture);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		tv_picture_title=(TextView) findViewById(R.id.tv_picture_title);
		iv_picture_center=(ImageView)findViewById(R.id.iv_picture_center);
		tv_picture_context=(TextView) findViewById(R.id.tv_picture_context);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		web_view = (WebView) findViewById(R.id.web_view);
		// Clears the header text and gives the header a fully transparent background, so only the
		// back icon shows above the content.
		tv_menu_centre.setText("");
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(0x00FFFFFF);
		intent=getIntent();
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		// A null pic or content leaves that view as laid out, but the title is set even when its
		// extra is absent. The scrollClass extra sent with the intent is not read here.
		if (intent!=null) {
		 title=intent.getStringExtra("title");
		 pic=intent.getStringExtra("pic");
		 content=intent.getStringExtra("content");
		tv_picture_title.setText(title);
		if (pic!=null) {
			String imageUrl = getString(R.string.image_url) + pic;
			ImageLoader.getInstance().displayImage(imageUrl, iv_picture_center, optionss);
		}
		if (content!=null) {
			tv_picture_context.setText(content);
		}
	}

		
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
