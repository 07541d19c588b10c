/*
 * Menu screen with two entries, each opening another activity, plus a back arrow that closes this
 * one. initView looks up the views and initListener registers this activity as click listener on
 * all three. onClick then picks the action by view id. initData does nothing.
 */
package com.cyrirex.ruijin.studyguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

/**
 * 实践指导站
 */
public class StudyGuideActivity extends Activity implements OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;

	private LinearLayout ll_alove_school;
	private LinearLayout ll_base_study;
	/**
	 * This field is reused for each launch and keeps the last intent started.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study_guide);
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
		tv_menu_centre.setText("实践指导站");

		ll_alove_school = (LinearLayout) findViewById(R.id.ll_alove_school);
		ll_base_study = (LinearLayout) findViewById(R.id.ll_base_study);
	}

	private void initData() {
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(StudyGuideActivity.this);
		ll_alove_school.setOnClickListener(StudyGuideActivity.this);
		ll_base_study.setOnClickListener(StudyGuideActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each entry starts its own activity, and this screen stays on the back stack beneath it.
		case R.id.ll_alove_school:
			intent = new Intent(StudyGuideActivity.this,
					AloveSchoolActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_base_study:
			intent = new Intent(StudyGuideActivity.this,	EightStudyActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_menu_left:
			// Closing returns to whichever screen started this one.
			StudyGuideActivity.this.finish();
			break;
		}
	}
}
