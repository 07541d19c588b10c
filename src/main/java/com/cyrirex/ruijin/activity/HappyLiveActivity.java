/*
 * Hub screen for the living-services features: a white title bar with dark text and a back arrow,
 * a search box, and four entries that each open their own screen. It loads no data itself, which
 * is why fillData is empty. Search hands its text to SearchRepairActivity under the "search" key.
 * The consult entry opens OnLineConsultActivity with "consult" set to "1".
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

/**
 * 乐生活: 服务搜索、实时停车、便民地图、老年卡信息、在线咨询
 */
public class HappyLiveActivity extends BasicActivity implements View.OnClickListener {
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre, tv_happy_search;
	private RelativeLayout rl_menu_all;
	private EditText et_happy_search;
	private LinearLayout ll_happy_parking, ll_happy_map, ll_happy_oldcard, ll_happy_consult;
	/**
	 * One field is reused by the branches that need extras; each click builds a new Intent before
	 * using it.
	 */
	private Intent intent;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_happylive);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		et_happy_search = (EditText) findViewById(R.id.et_happy_search);
		tv_happy_search = (TextView) findViewById(R.id.tv_happy_search);
		ll_happy_parking = (LinearLayout) findViewById(R.id.ll_happy_parking);
		ll_happy_map = (LinearLayout) findViewById(R.id.ll_happy_map);
		ll_happy_oldcard = (LinearLayout) findViewById(R.id.ll_happy_oldcard);
		ll_happy_consult = (LinearLayout) findViewById(R.id.ll_happy_consult);

		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.happy_title));
		// A dark title on a white bar, set in code over the layout's defaults.
		tv_menu_centre.setTextColor(0xff292929);
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		tv_happy_search.setOnClickListener(this);
		ll_happy_parking.setOnClickListener(this);
		ll_happy_map.setOnClickListener(this);
		ll_happy_oldcard.setOnClickListener(this);
		ll_happy_consult.setOnClickListener(this);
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
		case R.id.tv_happy_search:// 服务搜索
			intent = new Intent(this, SearchRepairActivity.class);
			// The raw text is passed as typed, neither trimmed nor checked, so an empty search is
			// also sent on.
			intent.putExtra("search", et_happy_search.getText().toString());
			startActivity(intent);
			break;
		case R.id.ll_happy_parking:// 实时停车
			startActivity(new Intent(this, RealTimeParkingActivity.class));
			break;
		case R.id.ll_happy_map:// 便民地图
			startActivity(new Intent(this, FacilitatePeopleMapActivity.class));
			break;
		case R.id.ll_happy_oldcard:// 老年卡信息
			startActivity(new Intent(this, OldPeoplePredetermineActivity.class));
			break;
		case R.id.ll_happy_consult:// 在线咨询
			intent = new Intent(this, OnLineConsultActivity.class);
			// The target screen receives "consult" set to "1"; the value is passed without being
			// checked here.
			intent.putExtra("consult", "1");
			startActivity(intent);
			break;
		}
	}
}
