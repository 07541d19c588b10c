/*
 * Draws the texts around the chosen index, moved by the drag offset mMoveLen, with size and colour
 * fading away from the centre. Touch moves add to mMoveLen and turn every half row of travel into
 * a step of mCurrentSelected, keeping the offset near zero. Lifting the finger drops the offset
 * and reports the chosen text.
 */
package com.cyrirex.ruijin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical string picker. The chosen item sits in the middle band, larger and darker than its
 * neighbours. Dragging moves the choice one item per item height; when the finger lifts, the
 * list snaps to the middle item and the listener is told its text.
 */
public class PickerView extends View {

	/** Shown rows: the chosen one and two on each side. */
	private static final int SHOWN = 5;
	/** Colour of the lines around the middle band. */
	private static int lineColor = 0x33000000;

	private List<String> mDataList = new ArrayList<String>();
	/**
	 * This is the index of the middle-band row. setData sets it to size / 2, for example 2 for
	 * five items.
	 */
	private int mCurrentSelected;
	/**
	 * Drag offset of all rows in pixels, positive downward.
	 */
	private float mMoveLen;
	private float mLastDownY;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private onSelectListener mSelectListener;

	public PickerView(Context context) {
		super(context);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Changes the line colour of every picker, since the field is static.
	 */
	public static void init(int color) {
		lineColor = color;
	}

	/**
	 * Shows the items, with the middle one chosen. The listener is not told.
	 */
	public void setData(List<String> datas) {
		mDataList = datas;
		mCurrentSelected = datas.size() / 2;
		mMoveLen = 0;
		invalidate();
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	private float itemHeight() {
		// Before layout the height is 0, so a 40 dp row is assumed.
		return getHeight() > 0 ? getHeight() / (float) SHOWN : 40 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for five 40 dp rows, and resolveSize keeps that within the parent's limit.
		int height = (int) (SHOWN * 40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float h = itemHeight();
		float centre = getHeight() / 2f;
		mPaint.setTextAlign(Paint.Align.CENTER);
		// One row beyond each shown side is drawn too, so a row sliding in during a drag is
		// visible.
		for (int i = -SHOWN / 2 - 1; i <= SHOWN / 2 + 1; i++) {
			int index = mCurrentSelected + i;
			if (index < 0 || index >= mDataList.size()) {
				continue;
			}
			float y = centre + i * h + mMoveLen;
			// 1 in the middle, falling to 0 two rows away
			float near = Math.max(0, 1 - Math.abs(y - centre) / (2 * h));
			// Text grows from 0.4 to 0.6 of a row and alpha from 100 to 255 as near goes from 0 to
			// 1. One row off gives near 0.5, 0.5 h and alpha 177.
			mPaint.setTextSize(h * (0.4f + 0.2f * near));
			mPaint.setColor(Color.argb((int) (100 + 155 * near), 0x33, 0x33, 0x33));
			Paint.FontMetrics fm = mPaint.getFontMetrics();
			// Subtracting half of ascent plus descent centres the glyphs on y instead of resting
			// them on it.
			canvas.drawText(mDataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
		}
		mPaint.setColor(lineColor);
		canvas.drawLine(0, centre - h / 2, getWidth(), centre - h / 2, mPaint);
		canvas.drawLine(0, centre + h / 2, getWidth(), centre + h / 2, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mDataList.isEmpty()) {
			return true;
		}
		float h = itemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastDownY = event.getY();
			if (getParent() != null) {
				// Stops a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			mMoveLen += event.getY() - mLastDownY;
			mLastDownY = event.getY();
			// moving down by more than half a row brings the row above into the middle
			while (mMoveLen > h / 2 && mCurrentSelected > 0) {
				mCurrentSelected--;
				mMoveLen -= h;
			}
			while (mMoveLen < -h / 2 && mCurrentSelected < mDataList.size() - 1) {
				mCurrentSelected++;
				mMoveLen += h;
			}
			// At either end the offset cannot pull past the first or last row.
			if ((mCurrentSelected == 0 && mMoveLen > 0)
					|| (mCurrentSelected == mDataList.size() - 1 && mMoveLen < 0)) {
				mMoveLen = 0;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mMoveLen = 0;
			invalidate();
			// Only a real lift reports. A cancel keeps the new index without telling the listener.
			if (event.getAction() == MotionEvent.ACTION_UP && mSelectListener != null) {
				mSelectListener.onSelect(mDataList.get(mCurrentSelected));
			}
			break;
		}
		return true;
	}

	public interface onSelectListener {
		void onSelect(String text);
	}
}
