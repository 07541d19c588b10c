/*
 * A two-page swipe screen. A ViewPager holds two PlotManFragment instances, built with 0 and 1,
 * and two header labels act as tabs. onCreate runs initView, fillData and setListener in that
 * order. fillData fills the page list, attaches the adapter and makes the labels clickable.
 * setListener recolors the labels whenever the selected page changes, so a tap on a label and a
 * swipe both end with the current page's label in red and the other in black.
 */
package com.cyrirex.ruijin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.fragment.PlotManFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区志愿者服务作用界面
 * 
 */
public class PlotManServiceActivity extends FragmentActivity implements
		OnClickListener {
	private ViewPager view_pager;//滑动的页面
	private List<Fragment> list = new ArrayList<Fragment>();
	private TextView tv_all_order;//全部任务
	private TextView tv_my_order;//我的任务
	private int page = 1;
	private ImageView iv_menu_left;// 顶部返回键
	private ImageView iv_menu_right;// 顶部菜单键
	private TextView tv_menu_centre;// 顶部文字
	private RelativeLayout rl_menu_all;// 顶部图片
	private int addressTotal;
	private TSspActive type;//类型
	/**
	 * Taken from a string resource in initView, so the page size is configured in resources rather
	 * than in code.
	 */
	private String pageSize;//每页条数
	/**
	 * Holds the "brand" intent extra, which is null when the starting intent does not carry it.
	 */
	private String sign;//页面传过来的分类值
	private String userId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plot_man);
		// initView must run first, because fillData and setListener both use the view fields it
		// assigns.
		initView();
		fillData();
		setListener();
	}

	protected void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		// 顶部样式
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(Color.rgb(41, 41, 41));
		tv_menu_centre.setText("社区单位青年志愿服务联盟");
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		view_pager = (ViewPager) findViewById(R.id.view_pager);
		tv_all_order = (TextView) findViewById(R.id.tv_all_order);
		tv_my_order = (TextView) findViewById(R.id.tv_my_order);
		pageSize = getString(R.string.alove_size);//获取每页的条数
		sign=getIntent().getStringExtra("brand");
		
	}

	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		view_pager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Position 0 highlights the "all tasks" label and position 1 the "my tasks" label.
				// For example, position 1 turns the first label black and the second red.
				tv_all_order.setTextColor(position == 0 ? Color.RED
						: Color.BLACK);
				tv_my_order.setTextColor(position == 1 ? Color.RED
						: Color.BLACK);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
	}

	protected void fillData() {
		// The order in which fragments are added to the list is the page order: index 0 is the
		// fragment built with 0, index 1 the one built with 1.
		PlotManFragment plotManFragment = new PlotManFragment(0);
		list.add(plotManFragment);
		plotManFragment = new PlotManFragment(1);
		list.add(plotManFragment);
		// The adapter does not create fragments itself. getItem hands back the instances already
		// in the list, and getCount is the list size, which is 2.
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
		tv_all_order.setOnClickListener(this);
		tv_my_order.setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.tv_all_order:
			// Changing the page this way also fires onPageSelected when the page actually changes,
			// and that is what recolors the two labels.
			view_pager.setCurrentItem(0);
			break;
		case R.id.tv_my_order:
			view_pager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	

}
