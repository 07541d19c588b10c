/*
 * A menu screen with three entries. The first two both open MyPredetermineActivity and differ only
 * in the "isOld" extra, which is "happy" or "government". The third opens EnjoyCultureActivity
 * with no extra. initView binds the views and styles the top bar, setListener sends the back
 * button and the three entries to onClick, and fillData has nothing to load.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

public class PredetermineClassifyActivity extends BasicActivity implements
		OnClickListener {
	private LinearLayout ll_predeter_happy;
	private LinearLayout ll_predeter_government;
	private LinearLayout ll_predetermint_culture;

	private ImageView iv_menu_left;// 顶部返回键
	private ImageView iv_menu_right;// 顶部菜单键
	private TextView tv_menu_centre;// 顶部文字
	private RelativeLayout rl_menu_all;// 顶部图片

	/**
	 * Reused for each navigation, and replaced by a new Intent on every click.
	 */
	private Intent intent;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_predetermineclassify);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		ll_predeter_happy = (LinearLayout) findViewById(R.id.ll_predeter_happy);
		ll_predeter_government = (LinearLayout) findViewById(R.id.ll_predeter_government);
		ll_predetermint_culture = (LinearLayout) findViewById(R.id.ll_predetermint_culture);
		// 顶部样式
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		tv_menu_centre.setText(getString(R.string.tv_personal_schedule));
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(Color.rgb(41, 41, 41));
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		ll_predeter_happy.setOnClickListener(this);
		ll_predeter_government.setOnClickListener(this);
		ll_predetermint_culture.setOnClickListener(this);
	}

	/**
	 * Left empty because everything on this screen is static layout, and the title is already set
	 * in initView.
	 */
	@Override
	protected void fillData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.ll_predeter_happy:// 我要服务快乐老人
			intent = new Intent(PredetermineClassifyActivity.this,
					MyPredetermineActivity.class);
			// The same target activity serves both elder-care entries, so this string is the only
			// thing telling it which category to show.
			intent.putExtra("isOld", "happy");
			startActivity(intent);
			break;
		case R.id.ll_predeter_government:// 我要服务政府孤老
			intent = new Intent(PredetermineClassifyActivity.this,
					MyPredetermineActivity.class);
			intent.putExtra("isOld", "government");
			startActivity(intent);
			break;
		case R.id.ll_predetermint_culture:// 我要服务文化活动
			intent = new Intent(PredetermineClassifyActivity.this,
					EnjoyCultureActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
