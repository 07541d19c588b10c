// Stand-in for com.baoyz.swipemenulistview.SwipeMenuItem (the variant this app uses cannot be had):
// one menu entry; SwipeMenuListView draws it with this title, size, colour, background and width.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
	String title;
	int titleSize;
	int titleColor;
	Drawable background;
	int width;

	/**
	 * The context is dropped here; the library's item keeps it for resource lookups.
	 */
	public SwipeMenuItem(Context context) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
