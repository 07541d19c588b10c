/*
 * A crop view for a round picture. The bitmap is drawn through a Matrix that gestures change,
 * under a shade with a clear circle whose radius is 40% of the shorter side. fit() sets the matrix
 * lazily, from onDraw or toRoundBitmap, because it needs the view size. toRoundBitmap renders
 * through the same matrix into a square of the circle's diameter.
 */
package com.cyrirex.ruijin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a photo under a round frame. One finger moves the photo, two fingers zoom it;
 * toRoundBitmap() gives the part inside the frame.
 */
public class CutPicView extends View {

	private Bitmap bitmap;
	private Matrix matrix = new Matrix();
	/**
	 * False until fit() has run for the current bitmap. setBitmap clears it so the next draw
	 * refits.
	 */
	private boolean fitted;
	private float lastX, lastY;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path shade = new Path();
	private ScaleGestureDetector scaleDetector;

	public CutPicView(Context context) {
		this(context, null);
	}

	public CutPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
		framePaint.setColor(Color.WHITE);
		shadePaint.setColor(0x99000000);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
						detector.getFocusX(), detector.getFocusY());
				invalidate();
				return true;
			}
		});
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		fitted = false;
		invalidate();
	}

	private float radius() {
		return Math.min(getWidth(), getHeight()) * 0.4f;
	}

	/** Scales the photo so it just covers the frame, centred. */
	private void fit() {
		float r = radius();
		// Takes the larger ratio, so the shorter side fills the diameter. A 1000x500 photo with r
		// = 200 gives max(0.4, 0.8) = 0.8, which makes it 800x400.
		float scale = Math.max(2 * r / bitmap.getWidth(), 2 * r / bitmap.getHeight());
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
		fitted = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		if (!fitted) {
			fit();
		}
		canvas.drawBitmap(bitmap, matrix, paint);
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
		shade.reset();
		// Even-odd fill leaves the circle inside the rectangle unpainted, so only the outside is
		// shaded.
		shade.setFillType(Path.FillType.EVEN_ODD);
		shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		shade.addCircle(cx, cy, r, Path.Direction.CW);
		canvas.drawPath(shade, shadePaint);
		canvas.drawCircle(cx, cy, r, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first so it can track pinches.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A pan needs one finger and no pinch, so a zoom's focus movement is not also applied
			// as a pan.
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				invalidate();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// the finger left on the screen goes on dragging from where it is
			int left = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(left);
			lastY = event.getY(left);
			break;
		}
		return true;
	}

	/**
	 * The square around the frame as a new bitmap: the photo inside the circle, white outside.
	 */
	public Bitmap toRoundBitmap() {
		// The view must be laid out and a bitmap set. With a zero size, d is 0 and createBitmap
		// throws.
		if (!fitted) {
			fit();
		}
		float r = radius();
		int d = (int) (2 * r);
		Bitmap out = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawColor(Color.WHITE);
		Path circle = new Path();
		circle.addCircle(d / 2f, d / 2f, r, Path.Direction.CW);
		canvas.clipPath(circle);
		// Shifts so the view centre maps to the output centre. For a 1080x1920 view: r = 432, d =
		// 864, and the shift is (432-540, 432-960) = (-108, -528).
		canvas.translate(d / 2f - getWidth() / 2f, d / 2f - getHeight() / 2f);
		canvas.drawBitmap(bitmap, matrix, paint);
		return out;
	}
}
