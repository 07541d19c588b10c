/*
 * Builds one dot per ViewPager page and keeps the focused dot in step with page changes.
 * setIndicator fills the layout and installs a page listener that recolours every dot and then
 * forwards the page to the single static listener. All pagers share that listener, so the last
 * setListener call wins.
 */
package com.cyrirex.ruijin.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrirex.ruijin.R;

/**
 * One dot per page of a ViewPager; the dot of the current page is highlighted.
 */
public class IndicatorUtils {

	public interface onPageChanged {
		void onChange(int currentPager);
	}

	private static onPageChanged listener;

	public static void setListener(onPageChanged l) {
		listener = l;
	}

	/**
	 * Also clears the listener of the previous screen; a screen sets its own after this call.
	 */
	public static void setIndicator(Context context, ViewPager viewPager, final LinearLayout layout) {
		listener = null;
		layout.removeAllViews();
		// The adapter must already be set. The dot count is fixed here, so setIndicator must run
		// again if the page count changes.
		int count = viewPager.getAdapter().getCount();
		int size = DensityUtil.dip2px(context, 8);
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// Each 8 dp dot gets 4 dp of margin on each side, so neighbouring dots sit 8 dp apart.
			params.setMargins(size / 2, 0, size / 2, 0);
			dot.setLayoutParams(params);
			dot.setImageResource(i == viewPager.getCurrentItem() ? R.drawable.dot_focused
					: R.drawable.dot_normal);
			layout.addView(dot);
		}
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < layout.getChildCount(); i++) {
					((ImageView) layout.getChildAt(i)).setImageResource(i == position
							? R.drawable.dot_focused : R.drawable.dot_normal);
				}
				if (listener != null) {
					listener.onChange(position);
				}
			}
		});
	}
}
