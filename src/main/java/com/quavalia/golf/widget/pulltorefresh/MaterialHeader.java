/*
 * A pull-to-refresh header that draws a white disc with a colored arc and reacts to PtrUIHandler
 * callbacks. While the user pulls, onUIPositionChange stores the pull percentage and the arc grows
 * from the top. onUIRefreshBegin starts a clock, and onDraw then spins a fixed arc and cycles
 * through the colors. onDraw re-posts itself every 16 ms until a reset or completion clears the
 * loading flag.
 */
package com.quavalia.golf.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新头部：圆盘上的弧线随下拉变长，刷新时旋转并轮换 setColorSchemeColors 给出的颜色。
 * 需要用 PtrFrameLayout.addPtrUIHandler 注册，才能收到刷新状态。
 */
public class MaterialHeader extends View implements PtrUIHandler {

	private static final int CIRCLE_DP = 40;
	private static final int STROKE_DP = 3;
	private static final int TURN_MS = 1000;

	/**
	 * setColorSchemeColors replaces this array only with a non-empty one, so the time-based index
	 * modulo its length stays valid.
	 */
	private int[] mColors = {Color.parseColor("#2E8B57")};
	private PtrFrameLayout mPtrFrameLayout;
	private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mArcBounds = new RectF();
	private final int mCircleSize;
	private float mPercent;
	private boolean mLoading;
	private long mLoadingStart;

	public MaterialHeader(Context context) {
		this(context, null);
	}

	public MaterialHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// 40dp rounded to pixels, for example 120 at density 3.
		mCircleSize = (int) (CIRCLE_DP * density + 0.5f);
		mCirclePaint.setColor(Color.WHITE);
		mCirclePaint.setShadowLayer(2 * density, 0, density, 0x40000000);
		mArcPaint.setStyle(Paint.Style.STROKE);
		mArcPaint.setStrokeWidth(STROKE_DP * density);
		mArcPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setColorSchemeColors(int[] colors) {
		if (colors != null && colors.length > 0) {
			mColors = colors;
			invalidate();
		}
	}

	/** The frame this header belongs to. */
	public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
		mPtrFrameLayout = ptrFrameLayout;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is the disc plus vertical padding, and width follows the parent's spec.
		int height = getPaddingTop() + mCircleSize + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = mCircleSize / 2f;
		float cx = getWidth() / 2f;
		float cy = getPaddingTop() + radius;
		canvas.drawCircle(cx, cy, radius, mCirclePaint);
		// The arc sits inside the disc, inset by 45% of the radius on every side.
		float inset = radius * 0.45f;
		mArcBounds.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
		if (mLoading) {
			long elapsed = SystemClock.uptimeMillis() - mLoadingStart;
			// The color changes once per turn: 2500 ms into loading with three colors gives index
			// 2500/1000 % 3 = 2.
			mArcPaint.setColor(mColors[(int) (elapsed / TURN_MS % mColors.length)]);
			// The start angle turns 360 degrees each TURN_MS: at 2500 ms it is 500 * 360 / 1000 =
			// 180.
			canvas.drawArc(mArcBounds, elapsed % TURN_MS * 360f / TURN_MS, 270, false, mArcPaint);
			// Redraws about every 16 ms while loading, and the loop ends once mLoading is false
			// because onDraw then stops posting.
			postInvalidateDelayed(16);
		} else {
			mArcPaint.setColor(mColors[0]);
			// The arc grows from 12 o'clock by up to 300 degrees, in proportion to the pull,
			// capped at 100%; a half pull draws 150 degrees.
			canvas.drawArc(mArcBounds, -90, 300 * Math.min(1f, mPercent), false, mArcPaint);
		}
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {
		mLoading = false;
		mPercent = 0;
		invalidate();
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		mLoading = true;
		mLoadingStart = SystemClock.uptimeMillis();
		invalidate();
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		mLoading = false;
		// Shows the full 300-degree arc after a refresh until the next reset or position change.
		mPercent = 1;
		invalidate();
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
			PtrIndicator ptrIndicator) {
		// Pull changes are ignored while spinning, so a growing arc does not replace the loading
		// animation.
		if (!mLoading) {
			mPercent = ptrIndicator.getCurrentPercent();
			invalidate();
		}
	}
}
