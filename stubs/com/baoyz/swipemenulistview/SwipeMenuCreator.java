// Stand-in for com.baoyz.swipemenulistview.SwipeMenuCreator (the variant this app uses cannot be
// had): fills a row's menu when SwipeMenuListView opens it.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
