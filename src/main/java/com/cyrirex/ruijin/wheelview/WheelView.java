/*
 * Draws a vertical picker itself instead of hosting child views: adapter item views are inflated
 * into a detached parent, measured to the wheel's width and painted on the canvas around the
 * middle band. Touch moves build up in scrollingOffset, which onTouchEvent turns into whole-item
 * steps of currentItem plus a leftover pixel shift. Release snaps that leftover away. The row
 * height is measured once from item 0 and cached until the adapter changes, and the same height
 * drives measuring, drawing and touch stepping.
 */
package com.cyrirex.ruijin.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrirex.ruijin.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: shows visibleItems adapter items with the current one in the middle band.
 * Dragging moves the current item one step per item height and snaps to the nearest item on
 * release. Changing listeners hear every change of the current item.
 */
public class WheelView extends View {

	private AbstractWheelTextAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	/**
	 * Cached height of one row; 0 means not measured yet, so getItemHeight measures it on next
	 * use.
	 */
	private int itemHeight = 0;
	/**
	 * Pixel shift of the rows from their rest position, positive when dragged down; onTouchEvent
	 * keeps it within one row of currentItem.
	 */
	private int scrollingOffset = 0;
	private float lastY;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	/** Parent for inflating item views; items are drawn, never attached. */
	private LinearLayout itemsParent;
	/**
	 * Views are reused by draw slot, not by item index: slot 0 is the first item drawn in each
	 * pass.
	 */
	private List<View> itemCache = new ArrayList<View>();
	private Paint bandPaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsParent = new LinearLayout(context);
		itemsParent.setOrientation(LinearLayout.VERTICAL);
		bandPaint.setColor(Color.rgb(0x4a, 0x90, 0xe2));
		bandPaint.setStrokeWidth(2);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	/**
	 * Replaces the items. The current item is kept if it still exists, otherwise it becomes the
	 * last item, without telling the listeners.
	 */
	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		viewAdapter = adapter;
		itemCache.clear();
		// Zeroed so the next measure or draw takes the row height from the new adapter's items.
		itemHeight = 0;
		scrollingOffset = 0;
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// Example: current item 4 with a new adapter of 3 items becomes 2; an empty adapter gives
		// 0.
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to item index (ignored when out of range). The new index is stored before the
	 * listeners run, so they read it through getCurrentItem().
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Iterates over a copy so a listener may add listeners while being notified.
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	/**
	 * Hands the slot's previous view to the adapter for reuse and stores whatever comes back in
	 * that slot. It then lays the view out at the origin with the exact width and its own
	 * preferred height; callers translate the canvas to place it.
	 */
	private View itemView(int slot, int index, int width) {
		View cached = slot < itemCache.size() ? itemCache.get(slot) : null;
		View view = viewAdapter.getItem(index, cached, itemsParent);
		if (slot < itemCache.size()) {
			itemCache.set(slot, view);
		} else {
			itemCache.add(view);
		}
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, width, view.getMeasuredHeight());
		return view;
	}

	private int getItemHeight(int width) {
		if (itemHeight == 0) {
			if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
				// Item 0 stands for every row; the width is raised to at least 1 so measuring
				// works before the view has a size.
				itemHeight = itemView(0, 0, Math.max(width, 1)).getMeasuredHeight();
			}
			if (itemHeight == 0) {
				// Used when there are no items or item 0 measures 0 high: 40 density-independent
				// pixels.
				itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
			}
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// Example: a 40 px row with 5 visible items asks for 200 px, unless the parent fixes the
		// height exactly.
		int height = getItemHeight(width) * visibleItems;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int h = getItemHeight(width);
		// Top of the middle band; a 200 px view with 40 px rows gives 80, so the band lines sit at
		// 80 and 120.
		int centreTop = (getHeight() - h) / 2;
		if (viewAdapter != null) {
			// Draws one extra row on each side so rows sliding in during a drag are painted: 5
			// visible items give i from -3 to 3.
			int half = visibleItems / 2 + 1;
			int slot = 0;
			for (int i = -half; i <= half; i++) {
				int index = currentItem + i;
				if (index < 0 || index >= viewAdapter.getItemsCount()) {
					continue;
				}
				View view = itemView(slot++, index, width);
				canvas.save();
				canvas.translate(0, centreTop + i * h + scrollingOffset);
				view.draw(canvas);
				canvas.restore();
			}
		}
		canvas.drawLine(0, centreTop, width, centreTop, bandPaint);
		canvas.drawLine(0, centreTop + h, width, centreTop + h, bandPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return true;
		}
		int h = getItemHeight(getWidth());
		int last = viewAdapter.getItemsCount() - 1;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps a scrolling parent from taking over the gesture once the finger is down on the
			// wheel.
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollingOffset += (int) (event.getY() - lastY);
			lastY = event.getY();
			// content moved down by a whole item: the item above is now in the middle
			int target = Math.max(0, Math.min(last, currentItem - scrollingOffset / h));
			// Leftover after the whole steps. With 40 px rows, item 3 and offset 90: 90/40 is 2,
			// so the target is 1 and the leftover 10. Offset -50 gives -1 because division
			// truncates, so the target is 4 and the leftover -10.
			int offset = scrollingOffset - (currentItem - target) * h;
			// Allows no rubber band past the ends: a pull beyond item 0 or beyond the last item is
			// dropped.
			if ((target == 0 && offset > 0) || (target == last && offset < 0)) {
				offset = 0;
			}
			setCurrentItem(target);
			// Must come after setCurrentItem, which zeroes scrollingOffset.
			scrollingOffset = offset;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int snap = currentItem;
			// Snaps one item only when the leftover passes half a row; 25 px with 40 px rows steps
			// to the item above.
			if (scrollingOffset > h / 2) {
				snap = Math.max(0, currentItem - 1);
			} else if (scrollingOffset < -h / 2) {
				snap = Math.min(last, currentItem + 1);
			}
			setCurrentItem(snap);
			scrollingOffset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
