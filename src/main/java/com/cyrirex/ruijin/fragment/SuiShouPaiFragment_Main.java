/*
 * Holds two pages in a ViewPager under two clickable tab headers, each with an underline marking
 * whether it is current. Page 0 is ExposeFragment and page 1 is ActivitiesFragment, built once in
 * initview and handed to the pager through the child fragment manager. A swipe updates the
 * underlines in onPageSelected. A header tap sets the underlines itself and then moves the pager,
 * so the marks match whether or not the page changes.
 */
package com.cyrirex.ruijin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

import java.util.ArrayList;
import java.util.List;

public class SuiShouPaiFragment_Main extends Fragment implements View.OnClickListener{

	private View view;
	private RelativeLayout layout_fragment_expose;
	private RelativeLayout layout_fragment_activity;
	private TextView fragment_expose_line;
	private TextView fragment_activity_line;
	private ViewPager mViewPager;
	/**
	 * List order fixes the page indexes that onPageSelected and onClick rely on: 0 for the expose
	 * page and 1 for the activities page.
	 */
	private List<Fragment> mListFragments;
	private MyViewPagerAdapter myViewPagerAdapter; 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_suishoupai_main, container,false);
		initview();
		setListener();
		return view;
	}
	public void initview(){
		layout_fragment_expose = (RelativeLayout) view.findViewById(R.id.layout_fragment_expose);
		layout_fragment_activity = (RelativeLayout) view.findViewById(R.id.layout_fragment_activity);
		fragment_expose_line = (TextView) view.findViewById(R.id.fragment_expose_line);
		fragment_activity_line = (TextView) view.findViewById(R.id.fragment_acticity_line);
		mViewPager = (ViewPager) view.findViewById(R.id.viewpager_suishoupai_fragment_main);
		mListFragments = new ArrayList<Fragment>();
		mListFragments.add(new ExposeFragment());
		mListFragments.add(new ActivitiesFragment());
		// Child manager, because the pages are nested inside this fragment, not inside the
		// activity.
		myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(myViewPagerAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {//页面状态改变
				
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {//被选中的页面相对于前一个页面滑动了多少
				
			}
			@Override
			public void onPageSelected(int position) {//当前选中的页号
				// Only positions 0 and 1 have a mark; any other position leaves both underlines as
				// they are.
				if(position ==0){
					fragment_expose_line.setVisibility(View.VISIBLE);
					fragment_activity_line.setVisibility(View.INVISIBLE);
				}else if(position ==1){
					fragment_expose_line.setVisibility(View.INVISIBLE);
					fragment_activity_line.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	public void setListener(){
		layout_fragment_expose.setOnClickListener(this);
		layout_fragment_activity.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_fragment_expose:
			fragment_expose_line.setVisibility(View.VISIBLE);
			fragment_activity_line.setVisibility(View.INVISIBLE);
			// Tapping the tab of the page already shown changes no page, so the visibility lines
			// above are what set its underline in that case.
			mViewPager.setCurrentItem(0);
			break;
		case R.id.layout_fragment_activity:
			fragment_expose_line.setVisibility(View.INVISIBLE);
			fragment_activity_line.setVisibility(View.VISIBLE);
			mViewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	public class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instance built in initview; FragmentPagerAdapter calls this only when it
			// finds no fragment already attached for the position.
			return mListFragments.get(position);
		}

		@Override
		public int getCount() {
			return mListFragments.size();
		}

	}
}
