/*
 * Draws a 270 degree arc whose start angle comes from the uptime clock, one full turn per second.
 * Each draw requests another frame while the view is visible, so it spins without an animator.
 */
package com.cyrirex.ruijin.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate loading ring: an arc that keeps turning while the view is shown.
 */
public class CircularProgressView extends View {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF bounds = new RectF();

	public CircularProgressView(Context context) {
		this(context, null);
	}

	public CircularProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(Color.rgb(0x4a, 0x90, 0xe2));
		paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = paint.getStrokeWidth();
		// The stroke is centred on the arc, so insetting by half a stroke per side keeps it inside
		// the view.
		float side = Math.min(getWidth(), getHeight()) - stroke;
		bounds.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
		// At 250 ms past a whole second the arc starts at 90 degrees.
		float start = (SystemClock.uptimeMillis() % 1000) * 360f / 1000f;
		canvas.drawArc(bounds, start, 270, false, paint);
		// Once hidden, no frame is requested, and the loop restarts when a draw happens again.
		if (getVisibility() == VISIBLE) {
			postInvalidateOnAnimation();
		}
	}
}
