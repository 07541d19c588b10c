/*
 * Decides for each gesture whether it is a horizontal row swipe or is left to the list.
 * ACTION_DOWN records the row under the finger. A move past the touch slop and more than twice as
 * horizontal as vertical stops list interception, cancels the list's own gesture, and makes the
 * row follow the finger. On release the row slides back, and a swipe long enough calls
 * HalfSwipeListView.
 */
package com.cyrirex.ruijin.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Touch listener for a ListView: a row dragged sideways by more than a third of the list width
 * is reported through HalfSwipeListView with its adapter index (list position minus header rows).
 * Taps and vertical drags are left to the list (clicks, scrolling, pull to refresh).
 */
public class ListViewSwipeGesture implements View.OnTouchListener {

	/** Swipe mode: the swiped row is reported so the caller can remove it. */
	public static final int Dismiss = 1;

	public int SwipeType = Dismiss;

	private ListView listView;
	private TouchCallbacks callbacks;
	private int slop;
	private float downX, downY;
	private int downPosition = ListView.INVALID_POSITION;
	private View downView;
	private boolean swiping;

	public ListViewSwipeGesture(ListView listView, TouchCallbacks callbacks, Activity activity) {
		this.listView = listView;
		this.callbacks = callbacks;
		slop = ViewConfiguration.get(activity).getScaledTouchSlop();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			swiping = false;
			downPosition = listView.pointToPosition((int) downX, (int) downY);
			// Children are indexed from the first visible row, so the list position is shifted by
			// getFirstVisiblePosition().
			downView = downPosition == ListView.INVALID_POSITION ? null
					: listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
			return false;
		case MotionEvent.ACTION_MOVE:
			if (downView == null) {
				return false;
			}
			float dx = event.getX() - downX;
			// With a slop below 40, dx = 40 and dy = 15 starts a swipe (40 > 30). dy = 25 does not
			// (40 < 50), and the list keeps scrolling.
			if (!swiping && Math.abs(dx) > slop && Math.abs(dx) > 2 * Math.abs(event.getY() - downY)) {
				swiping = true;
				listView.requestDisallowInterceptTouchEvent(true);
				// the list drops its press / pull state, so no click follows
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				listView.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (swiping) {
				downView.setTranslationX(dx);
				// Consuming the move keeps the list from scrolling at the same time.
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping) {
				return false;
			}
			swiping = false;
			downView.animate().translationX(0).setDuration(200);
			// Headers are subtracted, and the result must be below the count without headers and
			// footers. This keeps header and footer rows from ever being reported.
			int position = downPosition - listView.getHeaderViewsCount();
			if (event.getAction() == MotionEvent.ACTION_UP
					&& Math.abs(event.getX() - downX) > listView.getWidth() / 3
					&& position >= 0 && position < listView.getAdapter().getCount()
							- listView.getHeaderViewsCount() - listView.getFooterViewsCount()) {
				callbacks.HalfSwipeListView(position);
			}
			return true;
		}
		return false;
	}

	public interface TouchCallbacks {
		void LoadDataForScroll(int count);

		void HalfSwipeListView(int position);

		void FullSwipeListView(int position);

		void OnClickListView(int position);

		void onDismiss(ListView listView, int[] reverseSortedPositions);
	}
}
