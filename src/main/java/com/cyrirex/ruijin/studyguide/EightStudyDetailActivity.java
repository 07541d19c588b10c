/*
 * Shows a picture, title and text received through the starting intent's "pic", "title" and
 * "content" extras, and fetches nothing itself. The received title replaces the default heading
 * set just before it. The back icon closes the screen.
 */
package com.cyrirex.ruijin.studyguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 八大基地详情界面
 */
public class EightStudyDetailActivity extends Activity implements View.OnClickListener {
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private TextView tv_desc;
	private ImageView iv_image;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_people_gym);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText("基地详情");

		tv_desc = (TextView) findViewById(R.id.tv_desc);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		
		// Each extra is null when the intent lacks it; a TextView given null shows empty text.
		String pic = getIntent().getStringExtra("pic");
		String content = getIntent().getStringExtra("content");
		String title = getIntent().getStringExtra("title");
		// Options are local because the picture is loaded only once here; 0 sets no placeholder,
		// and results are cached in memory and on disk.
		DisplayImageOptions	options = new DisplayImageOptions.Builder().showImageOnLoading(0).showImageForEmptyUri(0).showImageOnFail(0).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();

		tv_menu_centre.setText(title);
		tv_desc.setText(content);
		// A missing or empty path skips the load, leaving the image view as the layout defines it.
		if (!TextUtils.isEmpty(pic)) {
			// The full address is the image_url resource followed by the path received in the
			// intent.
			ImageLoader.getInstance().displayImage(getResources().getString(R.string.image_url)	+ pic, iv_image, options);
		}
	}

	private void initData() {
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
		}
	}

}
