/*
 * An ImageView drawn through its own Matrix, which an outside touch handler drives step by step.
 * init and getOldDist save the matrix and the touch points when fingers go down. actionDrag and
 * actionZoom rebuild the matrix from that saved copy as the fingers move, and actionUp clamps the
 * scale and re-centers. None of this reaches the screen until updateView is called. A new bitmap
 * or a size change resets the image to the fit-inside scale and centers it.
 */
package com.quavalia.golf.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可拖动和缩放的图片：由ImageBrowseActivity的触摸监听调用init/actionDrag/actionZoom/actionUp，
 * 再用updateView把矩阵用到图片上。初始大小为适应控件居中，最大为初始的3倍。
 */
public class ZoomImageView extends ImageView {

	/**
	 * Upper scale limit, as a multiple of the fit-inside scale.
	 */
	private static final float MAX_TIMES = 3f;

	private Bitmap mBitmap;
	private final Matrix matrix = new Matrix();
	/**
	 * Matrix at the last finger-down; moves and zooms are applied to this copy instead of piling
	 * onto the current matrix.
	 */
	private final Matrix savedMatrix = new Matrix();
	private final PointF start = new PointF();
	private final PointF mid = new PointF();
	private float oldDist = 1f;
	/**
	 * Fit-inside scale set by zoomToInit; it is the lower scale bound and the base of the upper
	 * one.
	 */
	private float initScale = 1f;

	public ZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public Bitmap getmBitmap() {
		return mBitmap;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Kept so getRect can map the bitmap's bounds through the matrix.
		mBitmap = bm;
		super.setImageBitmap(bm);
		// If the view has no size yet, zoomToInit does nothing, and onSizeChanged redoes the fit
		// once the size is known.
		zoomToInit();
		center();
		updateView();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mBitmap != null) {
			zoomToInit();
			center();
			updateView();
		}
	}

	/** 手指按下：记下起点和当前矩阵 */
	public void init(MotionEvent event) {
		savedMatrix.set(matrix);
		start.set(event.getX(), event.getY());
	}

	/** 第二根手指按下：记下两指距离和中点 */
	public void getOldDist(MotionEvent event) {
		oldDist = spacing(event);
		savedMatrix.set(matrix);
		if (event.getPointerCount() >= 2) {
			mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
		}
	}

	/** 图片右边已到控件右边，不能再向左拖 */
	public boolean getNext() {
		// One pixel of slack absorbs float rounding after center() has aligned the edge.
		return getRect().right <= getWidth() + 1;
	}

	/** 图片左边已到控件左边，不能再向右拖 */
	public boolean getBack() {
		return getRect().left >= -1;
	}

	/** 拖动；图片比控件宽时才拖动并返回true */
	public boolean actionDrag(MotionEvent event) {
		// Images no wider than the view, plus one pixel, are not dragged, and the method returns
		// false for them.
		if (getRect().width() <= getWidth() + 1) {
			return false;
		}
		matrix.set(savedMatrix);
		// The offset is the total travel since init, applied to the saved copy; center() then
		// pulls the edges back inside.
		matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
		center();
		return true;
	}

	/** 两指缩放 */
	public void actionZoom(MotionEvent event) {
		float newDist = spacing(event);
		// Spreads of 10 px or less, including the 0 from a single pointer, are ignored so the
		// ratio is never zero or huge.
		if (newDist > 10f && oldDist > 10f) {
			matrix.set(savedMatrix);
			float scale = newDist / oldDist;
			// Scales by the ratio of finger spreads about their midpoint: moving from 100 px apart
			// to 200 px apart doubles the saved copy's scale.
			matrix.postScale(scale, scale, mid.x, mid.y);
		}
	}

	/** 手指离开：缩放限制在初始和最大之间，并摆回边界内 */
	public void actionUp(int mode) {
		// MSCALE_X is the zoom here because the matrix only scales and translates.
		float scale = getScale();
		if (scale < initScale) {
			zoomToInit();
		} else if (scale > initScale * MAX_TIMES) {
			// Shrinks back to the limit about the view center: at scale 4 with initScale 1 and a
			// limit of 3, f is 0.75.
			float f = initScale * MAX_TIMES / scale;
			matrix.postScale(f, f, getWidth() / 2f, getHeight() / 2f);
		}
		center();
	}

	public void updateView() {
		setImageMatrix(matrix);
	}

	public void zoomToInit() {
		if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// Fit-inside scale: a 1000x500 bitmap in a 500x500 view gives min(0.5, 1) = 0.5.
		initScale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
		matrix.setScale(initScale, initScale);
	}

	public void zoomToMax() {
		// setScale drops the translation, which leaves the image at the top-left until center() is
		// called.
		matrix.setScale(initScale * MAX_TIMES, initScale * MAX_TIMES);
	}

	/** 比控件小的方向居中，比控件大的方向不留空边 */
	public void center() {
		if (mBitmap == null) {
			return;
		}
		RectF rect = getRect();
		float dx = 0, dy = 0;
		int w = getWidth(), h = getHeight();
		// A dimension smaller than the view is centered; a larger one is shifted only enough to
		// close a gap at an edge, so a left edge at 20 moves by -20.
		if (rect.width() < w) {
			dx = (w - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < w) {
			dx = w - rect.right;
		}
		if (rect.height() < h) {
			dy = (h - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < h) {
			dy = h - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	private RectF getRect() {
		RectF rect = new RectF();
		if (mBitmap != null) {
			rect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
			matrix.mapRect(rect);
		}
		return rect;
	}

	private float getScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private float spacing(MotionEvent event) {
		if (event.getPointerCount() < 2) {
			return 0f;
		}
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
