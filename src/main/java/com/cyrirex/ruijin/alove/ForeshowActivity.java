/*
 * Shows two ForeshowFragment pages, built with arguments 0 and 1, in a ViewPager under a title
 * bar. The tv_all and tv_my labels act as tabs. Tapping a tab moves the pager, and selecting a
 * page turns that tab red and the other black.
 */
package com.cyrirex.ruijin.alove;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.fragment.ForeshowFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述--活动预告
 */
public class ForeshowActivity extends FragmentActivity implements
		View.OnClickListener {

	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private ViewPager view_pager;
	private TextView tv_all, tv_my;// 全部，我的

	/**
	 * Built once in initData and returned by the pager adapter, so the count is 2 and positions 0
	 * and 1 map to ForeshowFragment(0) and ForeshowFragment(1).
	 */
	List<Fragment> list = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foreshow);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		view_pager = (ViewPager) findViewById(R.id.view_pager);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(0xff292929);
		tv_menu_centre.setText("活动预告");
		rl_menu_all.setBackgroundColor(0xffffffff);
		tv_all = (TextView) findViewById(R.id.tv_all);
		tv_my = (TextView) findViewById(R.id.tv_my);
	}

	private void initData() {
		list.add(new ForeshowFragment(0));
		list.add(new ForeshowFragment(1));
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
		view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Tab colours change only when a page is selected, so before the first change they
				// keep whatever colours the layout sets.
				tv_all.setTextColor(position == 0 ? 0xffff0000 : 0xff000000);
				tv_my.setTextColor(position == 1 ? 0xffff0000 : 0xff000000);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(this);
		tv_all.setOnClickListener(this);
		tv_my.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_all:
			// Changing pages fires onPageSelected, which recolours the tabs; tapping the tab
			// already shown does not fire it.
			view_pager.setCurrentItem(0);
			break;
		case R.id.tv_my:
			view_pager.setCurrentItem(1);
			break;
		case R.id.iv_menu_left:
			finish();
			break;

		default:
			break;
		}

	}

}
