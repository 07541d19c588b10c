/*
 * Holds the user's own exposure and activity pages in a two-page ViewPager under two clickable tab
 * headers. Each tab has an underline and a status image that show only while its page is current.
 * onPageSelected sets both marks after a swipe. A header tap sets them directly and moves the
 * pager with two setCurrentItem calls, which end on that tab's page.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

import java.util.ArrayList;
import java.util.List;

public class SuiShouPaiFragment_My extends Fragment implements View.OnClickListener{

	private View view;
	private RelativeLayout layout_fragment_myexpose;
	private RelativeLayout layout_fragment_myactivity;
	private TextView fragment_myexpose_line;
	private TextView fragment_myactivity_line;
	private ViewPager mViewPager;
	/**
	 * Index 0 is MyExposeFragment and 1 is MyActivitiesFragment; the tab handlers and
	 * onPageSelected assume this order.
	 */
	private List<Fragment> mListFragments;
	private MyViewPagerAdapter myViewPagerAdapter; 
	private ImageView img_myexpose_zhuangtai; //显示文字状态时  下面的 标签
	private ImageView img_myactivity_zhuangtai;//显示文字状态时  下面的   标签 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_suishoupai_my, container , false);
		initview();
		setListener();
		return view;
	}
	public void initview(){
		layout_fragment_myexpose = (RelativeLayout) view.findViewById(R.id.layout_fragment_myexpose);
		layout_fragment_myactivity = (RelativeLayout) view.findViewById(R.id.layout_fragment_myactivity);
		img_myexpose_zhuangtai = (ImageView) view.findViewById(R.id.img_myexpose_zhuangtai);
		img_myactivity_zhuangtai = (ImageView) view.findViewById(R.id.img_myactivity_zhuangtai);
		fragment_myexpose_line = (TextView) view.findViewById(R.id.fragment_myexpose_line);
		fragment_myactivity_line = (TextView) view.findViewById(R.id.fragment_myacticity_line);
		mViewPager = (ViewPager) view.findViewById(R.id.viewpager_suishoupai_fragment_my);
		mListFragments = new ArrayList<Fragment>();
		mListFragments.add(new MyExposeFragment());
		mListFragments.add(new MyActivitiesFragment());
		// Child manager, since the pages live inside this fragment.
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
				// The underline and the status image of a tab always change together; positions
				// other than 0 and 1 change nothing.
				if(position ==0){
					img_myexpose_zhuangtai.setVisibility(View.VISIBLE);
					fragment_myexpose_line.setVisibility(View.VISIBLE);
					img_myactivity_zhuangtai.setVisibility(View.INVISIBLE);
					fragment_myactivity_line.setVisibility(View.INVISIBLE);
				}else if(position ==1){
					img_myexpose_zhuangtai.setVisibility(View.INVISIBLE);
					fragment_myexpose_line.setVisibility(View.INVISIBLE);
					img_myactivity_zhuangtai.setVisibility(View.VISIBLE);
					fragment_myactivity_line.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	public void setListener(){
		layout_fragment_myexpose.setOnClickListener(this);
		layout_fragment_myactivity.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_fragment_myexpose: //我的实况 
			// First moves the pager to page 1 and then, after the marks are set, back to page 0,
			// so the expose page is always the one left showing.
			mViewPager.setCurrentItem(1); 
			img_myexpose_zhuangtai.setVisibility(View.VISIBLE);
			fragment_myexpose_line.setVisibility(View.VISIBLE);
			img_myactivity_zhuangtai.setVisibility(View.INVISIBLE);
			fragment_myactivity_line.setVisibility(View.INVISIBLE);
			mViewPager.setCurrentItem(0); 
			break;
		case R.id.layout_fragment_myactivity:
			// With two pages ViewPager clamps index 2 to the last page, 1, so this call and the
			// one below both target the activities page.
			mViewPager.setCurrentItem(2); 
			img_myexpose_zhuangtai.setVisibility(View.INVISIBLE);
			fragment_myexpose_line.setVisibility(View.INVISIBLE);
			img_myactivity_zhuangtai.setVisibility(View.VISIBLE);
			fragment_myactivity_line.setVisibility(View.VISIBLE);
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
			// Returns the instance built in initview; after a restore the fragment manager reuses
			// the fragments it has already attached rather than calling this.
			return mListFragments.get(position);
		}

		@Override
		public int getCount() {
			return mListFragments.size();
		}

	}
}
