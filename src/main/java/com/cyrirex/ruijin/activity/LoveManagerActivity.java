/*
 * Shows a three-page swipeable screen: a wish fragment and two supermarket fragments built with
 * arguments 1 and 2, with page dots driven by IndicatorUtils. A page-change callback from
 * IndicatorUtils retitles the bar for the current page. The right plus icon opens
 * ALoveCreeatShopActivity for a logged-in user and otherwise shows a login-required dialog.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.alove.ALoveCreeatShopActivity;
import com.cyrirex.ruijin.fragment.aLoveSuperMarketFragment;
import com.cyrirex.ruijin.fragment.aLoveWishFragment;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.IndicatorUtils;

import java.util.ArrayList;
import java.util.List;

public class LoveManagerActivity extends FragmentActivity implements View.OnClickListener {

	private ViewPager view_pager;
	private TextView tv_menu_centre;
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private LinearLayout ll_indicator;
	/**
	 * Page order is fixed by initData, and the title callback relies on these indices: 0 wish, 1
	 * and 2 supermarket variants.
	 */
	private List<Fragment> lists = new ArrayList<Fragment>();
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_love_manager);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		view_pager = (ViewPager) findViewById(R.id.view_pager);
		// With a limit of 3 and only three pages, every fragment stays attached while swiping.
		view_pager.setOffscreenPageLimit(3);

		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);

		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		iv_menu_right.setImageResource(R.drawable.jia_icon);
		ll_indicator = (LinearLayout) findViewById(R.id.ll_indicator);

		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		tv_menu_centre.setText(R.string.tv_xlove_my_wish);
	}

	private void initData() {
		lists.add(new aLoveWishFragment());
		lists.add(new aLoveSuperMarketFragment(1));
		lists.add(new aLoveSuperMarketFragment(2));

		view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				// After initData this returns 3.
				return lists == null ? 0 : lists.size();
			}

			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter asks for an item only when it has no fragment for that
				// position yet, so the prebuilt instances are handed over once.
				return lists.get(position);
			}
		});
		IndicatorUtils.setIndicator(this, view_pager, ll_indicator);
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(this);
		iv_menu_right.setOnClickListener(this);

		// IndicatorUtils reports the selected page index; 0 shows the wish title, 1 the
		// tv_xlove_my_get title, and any other index (here 2) the literal claim title.
		IndicatorUtils.setListener(new IndicatorUtils.onPageChanged() {
			
			@Override
			public void onChange(int currentPager) {
				if (currentPager == 0) {
					tv_menu_centre.setText(R.string.tv_xlove_my_wish);
				} else if (currentPager == 1) {
					tv_menu_centre.setText(R.string.tv_xlove_my_get);
				} else {
					tv_menu_centre.setText("我的认领");
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.iv_menu_right:// 为新添加的心愿
			// GloableParams.user is set by LoginActivity after a successful login; while it is
			// null, creating a wish is refused with a login dialog.
			if (GloableParams.user==null) {
				DialogUtil.createUserLoginDialog(LoveManagerActivity.this, R.string.sui_must_login);
				
			} else {
				intent=new Intent(LoveManagerActivity.this, ALoveCreeatShopActivity.class);
				startActivity(intent);
			}
			
			break;

		default:
			break;
		}
		
	}
}
