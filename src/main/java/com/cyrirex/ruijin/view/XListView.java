/*
 * Grows the header container with the pull while the list is at its top, by one pixel per 1.8 px
 * of finger travel. The hint switches at the full header height. On lift, a header past full
 * height stays open at full height and starts a refresh, and a shorter one closes. Pulls are
 * ignored while mRefreshing is true, until stopRefresh() closes the header.
 */
package com.cyrirex.ruijin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

/**
 * ListView with a pull-down refresh header, which is always row 0 (adapter row i is list position
 * i + 1). There is no footer: callers load more pages from their own scroll listener. Pulling the
 * header past its full height and letting go calls onRefresh(); stopRefresh() closes it again.
 */
public class XListView extends ListView {

	/** Pull distance is divided by this, so the header follows the finger more slowly. */
	private static final float OFFSET_RATIO = 1.8f;

	private IXListViewListener mListener;
	private LinearLayout mHeaderView;
	/** Part of the header whose height is the pulled-out distance. */
	private View mContainer;
	private TextView mHintView;
	private TextView mTimeView;
	private ProgressBar mProgressBar;
	/**
	 * Read from the content view's layout params, so the XML must give it a fixed height. Pulling
	 * past it arms a refresh.
	 */
	private int mHeaderHeight;
	/**
	 * -1 means no pull is being tracked, so the first move after a lift measures from its own
	 * position.
	 */
	private float mLastY = -1;
	private boolean mRefreshing;

	public XListView(Context context) {
		super(context);
		initHeader(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	private void initHeader(Context context) {
		mHeaderView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		mContainer = mHeaderView.findViewById(R.id.xlistview_header_container);
		View content = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHintView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint);
		mTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progress);
		mHeaderHeight = content.getLayoutParams().height;
		// not selectable, so a tap on the header is no item click
		addHeaderView(mHeaderView, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setRefreshTime(String time) {
		mTimeView.setText(time);
	}

	/**
	 * Ends a refresh: the header closes and shows the "pull down" hint again.
	 */
	public void stopRefresh() {
		mRefreshing = false;
		mProgressBar.setVisibility(View.GONE);
		mHintView.setText(R.string.xlistview_header_hint_normal);
		setVisibleHeight(0);
	}

	private int getVisibleHeight() {
		return mContainer.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
		// Clamped at 0 so pushing up with the header open cannot give a negative height.
		lp.height = Math.max(0, height);
		mContainer.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Pulls only from the top row, and once the header shows, upward moves shrink it too.
			// A 90 px drag grows the header by 50 px.
			if (!mRefreshing && getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
				setVisibleHeight(getVisibleHeight() + (int) (deltaY / OFFSET_RATIO));
				mHintView.setText(getVisibleHeight() > mHeaderHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				// Keeps the list at its top while the header grows.
				setSelection(0);
				return true;
			}
			break;
		default:
			// Up, cancel and any other action end the pull.
			mLastY = -1;
			if (!mRefreshing && getVisibleHeight() > 0) {
				if (getVisibleHeight() > mHeaderHeight) {
					mRefreshing = true;
					mProgressBar.setVisibility(View.VISIBLE);
					mHintView.setText(R.string.xlistview_header_hint_loading);
					setVisibleHeight(mHeaderHeight);
					if (mListener != null) {
						mListener.onRefresh();
					}
				} else {
					setVisibleHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Told when the user pulls the header down far enough and lets go.
	 */
	public interface IXListViewListener {
		void onRefresh();
	}
}
