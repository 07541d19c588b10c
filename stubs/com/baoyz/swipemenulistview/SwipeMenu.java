// Stand-in for com.baoyz.swipemenulistview.SwipeMenu (the variant this app uses cannot be had):
// the entries of one row's menu, in the order they are added.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
