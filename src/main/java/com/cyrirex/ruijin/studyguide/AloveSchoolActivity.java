/*
 * Menu screen with two choices: tapping the winter or summer panel starts WinterActivity or
 * SummerActivity, and the back icon finishes this activity. It loads no data, since initData is
 * empty. The title bar shows a fixed heading with the right icon hidden.
 */
package com.cyrirex.ruijin.studyguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

/**
 * 爱心学校
 */
public class AloveSchoolActivity extends Activity implements View.OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private LinearLayout ll_winter, ll_summer;
	/**
	 * Reused for whichever screen onClick starts, and each tap replaces it.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alove_school);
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
		tv_menu_centre.setText("爱心学校");
		ll_winter = (LinearLayout) findViewById(R.id.ll_winter);
		ll_summer = (LinearLayout) findViewById(R.id.ll_summer);
	}

	private void initData() {
		
	}

	/**
	 * All three views must already be bound by initView, since onClick dispatches on their ids.
	 */
	private void initListener() {
		iv_menu_left.setOnClickListener(this);
		ll_winter.setOnClickListener(this);
		ll_summer.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any id not listed here fall through with no effect.
		switch (v.getId()) {
		case R.id.ll_summer:
			intent = new Intent(AloveSchoolActivity.this, SummerActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_winter:
			intent = new Intent(AloveSchoolActivity.this, WinterActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_menu_left:
			finish();
			break;
		}
		
	}

}
