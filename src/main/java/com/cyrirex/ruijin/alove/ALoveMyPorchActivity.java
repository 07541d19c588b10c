/*
 * Shows the user's personal hub, a fixed menu of five rows plus a back button. Each row opens
 * another screen. Most pass a tag string under that screen's own extra key, such as "mywish" under
 * "love", so the target screen can show the user's own entries. There is no data to load, and
 * onClick decides the whole behaviour.
 */
package com.cyrirex.ruijin.alove;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;

/**
 * Setup runs through the base class hooks initView, setListener and fillData.
 */
public class ALoveMyPorchActivity extends BasicActivity implements View.OnClickListener {

	private ImageView iv_menu_left;

	private TextView tv_menu_centre;

	private ImageView iv_menu_right;

	private Intent intent;

	private LinearLayout ll_proch_info;

	private LinearLayout ll_porch_wish;

	private LinearLayout ll_porch_organize;

	private LinearLayout ll_activity_apply;

	private LinearLayout ll_porch_shop;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_alovemyporch);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);

		ll_proch_info = (LinearLayout) findViewById(R.id.ll_proch_info);

		ll_porch_wish = (LinearLayout) findViewById(R.id.ll_porch_wish);

		ll_porch_organize = (LinearLayout) findViewById(R.id.ll_porch_organize);

		ll_activity_apply = (LinearLayout) findViewById(R.id.ll_activity_apply);

		ll_porch_shop = (LinearLayout) findViewById(R.id.ll_porch_shop);

		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(R.string.my_porch);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		ll_proch_info.setOnClickListener(this);
		ll_porch_wish.setOnClickListener(this);
		ll_porch_organize.setOnClickListener(this);
		ll_activity_apply.setOnClickListener(this);
		ll_porch_shop.setOnClickListener(this);

	}

	/**
	 * Nothing to load: every row is fixed navigation.
	 */
	@Override
	protected void fillData() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		// Opens the user's own shop list without extras, unlike the other rows.
		case R.id.ll_proch_info:
			intent = new Intent(ALoveMyPorchActivity.this, ALoveMyShopActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_porch_wish:
			// Each tag below goes under the extra key that its target screen reads: "love",
			// "brand", "exercise" or "supermar".
			intent = new Intent(ALoveMyPorchActivity.this, ALoveWishClaimActivity.class);
			intent.putExtra("love", "mywish");
			startActivity(intent);
			break;
		case R.id.ll_porch_organize:
			intent = new Intent(ALoveMyPorchActivity.this, ALoveVoluntaryBrandActivity.class);
			intent.putExtra("brand", "myorganize");
			startActivity(intent);
			break;
		case R.id.ll_activity_apply:
			intent = new Intent(ALoveMyPorchActivity.this, ALoveExerciseActivity.class);
			intent.putExtra("exercise", "myactivity");
			startActivity(intent);
			break;
		case R.id.ll_porch_shop:
			intent = new Intent(ALoveMyPorchActivity.this, ALoveSupermarketActivity.class);
			intent.putExtra("supermar", "myshop");
			startActivity(intent);
			break;
		}

	}

}
