/*
 * Hosts two ALoveBrandFragment pages, built with arguments 0 and 1, in a ViewPager with an
 * indicator strip, and switches the header title to match the visible page. onCreate calls
 * initView, fillData and setListener in that order, because fillData needs view_pager,
 * ll_indicator and tv_menu_centre to be found first. The left header icon closes the screen.
 */
package com.cyrirex.ruijin.alove;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.fragment.ALoveBrandFragment;
import com.cyrirex.ruijin.utils.IndicatorUtils;

import java.util.ArrayList;
import java.util.List;

public class ALoveVoluntaryBrandActivity extends FragmentActivity implements View.OnClickListener{

	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ImageView iv_menu_right;
	private RelativeLayout rl_menu_all;
	private ViewPager view_pager;
	private LinearLayout ll_indicator;
	private int addressTotal;
	private int page = 1;
	private String pageSize;
	private String sign, userId;
	private TSspActive type;
	/**
	 * Filled once in fillData; the pager adapter reads both its count and its pages from this
	 * list.
	 */
	private List<Fragment> list = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alovewish);
		initView();
		fillData();
		setListener();
	}

	protected void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(0xFF292929);
		// Matches the title for page 0, so the header is right before any page change is reported.
		tv_menu_centre.setText("所有组织申请");
		rl_menu_all.setBackgroundColor(Color.WHITE);
		view_pager = (ViewPager) findViewById(R.id.view_pager);
		ll_indicator = (LinearLayout) findViewById(R.id.ll_indicator);

		pageSize = getString(R.string.alove_size);

		sign = getIntent().getStringExtra("brand");
	}

	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
	}

	protected void fillData() {
		list.add(new ALoveBrandFragment(0));
		list.add(new ALoveBrandFragment(1));

		// FragmentPagerAdapter asks getItem only for positions below getCount, so positions 0 and
		// 1 map to the two fragments added just above.
		view_pager.setAdapter(new FragmentPagerAdapter(
				getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Fragment getItem(int position) {
				return list.get(position);
			}
		});

		IndicatorUtils.setIndicator(this, view_pager, ll_indicator);

		// Position 0 gets the first title and every other position the second; this must stay in
		// step with the order of the fragments in list.
		IndicatorUtils.setListener(new IndicatorUtils.onPageChanged() {
			@Override
			public void onChange(int position) {
				if (position == 0) {
					tv_menu_centre.setText("所有组织申请");
				} else {
					tv_menu_centre.setText("我的组织申请");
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
		}
	}
}
