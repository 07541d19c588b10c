// Stand-in for the variant of com.baoyz.swipemenulistview.SwipeMenuListView this app uses (it cannot
// be had): a ListView with one refresh header row (position 0, as in XListView) and a menu per row.
// Refresh: drag the list down from its top by more than 60dp and let go; the header says so and
// onRefresh() is called; stopRefresh() ends it, setRefreshTime shows the time under it.
// Menu: long-press a row; a dialog lists the items the SwipeMenuCreator adds (title, size, colour,
// background, width); choosing one calls onMenuItemClick(row's index in the adapter's data, menu,
// item's index).
package com.baoyz.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

public class SwipeMenuListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();
	}

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private LinearLayout header;
	private TextView hint;
	private TextView time;
	private IXListViewListener refreshListener;
	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuListener;
	private boolean refreshing;
	private float lastY;
	private float pull;

	public SwipeMenuListView(Context context) {
		super(context);
		init();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		header = new LinearLayout(getContext());
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER);
		hint = new TextView(getContext());
		hint.setText(R.string.stub_refresh_pull);
		time = new TextView(getContext());
		time.setVisibility(View.GONE);
		header.addView(hint);
		header.addView(time);
		addHeaderView(header, null, false);
		// The library opens a row's menu by swiping the row sideways and shows the items beside
		// it; this stub uses a long press and a dialog instead.
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				int row = position - getHeaderViewsCount();
				if (menuCreator == null || row < 0) {
					return false;
				}
				SwipeMenu menu = new SwipeMenu();
				menuCreator.create(menu);
				showMenu(row, menu);
				return true;
			}
		});
	}

	public void setXListViewListener(IXListViewListener listener) {
		refreshListener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
		hint.setText(R.string.stub_refresh_pull);
	}

	public void setRefreshTime(String refreshTime) {
		time.setText(getContext().getString(R.string.stub_refresh_time, refreshTime));
		time.setVisibility(View.VISIBLE);
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		menuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		menuListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float threshold = dp(60);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (!refreshing && getFirstVisiblePosition() == 0 && (pull > 0 || dy > 0)) {
				pull = Math.max(0, pull + dy);
				header.setPadding(0, (int) (pull / 2), 0, 0);
				hint.setText(pull > threshold ? R.string.stub_refresh_release : R.string.stub_refresh_pull);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			header.setPadding(0, 0, 0, 0);
			if (pull > threshold && refreshListener != null) {
				refreshing = true;
				hint.setText(R.string.stub_refresh_loading);
				refreshListener.onRefresh();
			} else if (!refreshing) {
				hint.setText(R.string.stub_refresh_pull);
			}
			pull = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void showMenu(final int row, final SwipeMenu menu) {
		BaseAdapter items = new BaseAdapter() {
			@Override
			public int getCount() {
				return menu.items.size();
			}

			@Override
			public Object getItem(int index) {
				return menu.items.get(index);
			}

			@Override
			public long getItemId(int index) {
				return index;
			}

			@Override
			public View getView(int index, View convertView, ViewGroup parent) {
				SwipeMenuItem item = menu.items.get(index);
				TextView view = new TextView(parent.getContext());
				view.setText(item.title);
				view.setTextSize(item.titleSize);
				view.setTextColor(item.titleColor);
				view.setBackgroundDrawable(item.background);
				view.setMinWidth(item.width);
				view.setMinHeight((int) dp(48));
				view.setGravity(Gravity.CENTER);
				return view;
			}
		};
		new AlertDialog.Builder(getContext()).setAdapter(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int index) {
				if (menuListener != null) {
					menuListener.onMenuItemClick(row, menu, index);
				}
			}
		}).show();
	}

	private float dp(int dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
