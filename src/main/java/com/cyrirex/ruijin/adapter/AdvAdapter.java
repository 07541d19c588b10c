/*
 * Pages a ViewPager over views built beforehand: page i is views.get(i), added to the container
 * when the pager instantiates it and removed again when it is destroyed.
 */
package com.cyrirex.ruijin.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over views built in advance (banner images, pager pages): page i is views.get(i).
 */
public class AdvAdapter extends PagerAdapter {

	private List<? extends View> views;

	public AdvAdapter(List<? extends View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check is enough
		// to match them.
		return view == object;
	}
}
