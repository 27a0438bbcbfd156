/*
 * Drags a header and a content view down together, with resistance, when a vertical pull starts
 * that the PtrHandler allows, and turns the pull into a refresh once it passes a threshold. Touch
 * interception and onTouchEvent track the gesture and feed positions to moveTo. moveTo shifts both
 * views, stores the offset in the shared PtrIndicator and advances mStatus from INIT to PREPARE,
 * LOADING, COMPLETE and back to INIT. Every move and status change is reported to the registered
 * PtrUIHandlers. Release and refreshComplete animate the offset with a Scroller stepped every
 * FRAME_DELAY ms, while onMeasure computes the threshold and onLayout places the header just above
 * the content at the current offset.
 */
package com.quavalia.golf.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.quavalia.golf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新布局：头部（header）在内容（content）上方。内容在顶部时向下拖动，
 * 松手时拉下的距离超过头部高度 × ptr_ratio_of_header_height_to_refresh 就开始刷新：
 * 调用 PtrHandler.onRefreshBegin，刷新结束时调用方调用 refreshComplete()，头部收回。
 * 头部和内容取自 ptr_header / ptr_content，或按子 View 的顺序：两个子 View 时第一个是头部，
 * 一个子 View 时它是内容；也可用 setHeaderView 设置头部。
 */
public class PtrFrameLayout extends ViewGroup {

	// Statuses as PtrUIHandler.onUIPositionChange documents them.
	private static final byte PTR_STATUS_INIT = 0;
	/**
	 * Status moves from INIT to PREPARE on the first movement, to LOADING when a refresh starts,
	 * to COMPLETE when it ends, and back to INIT at offset 0.
	 */
	private static final byte PTR_STATUS_PREPARE = 1;
	private static final byte PTR_STATUS_LOADING = 2;
	private static final byte PTR_STATUS_COMPLETE = 3;

	/**
	 * Milliseconds between animation steps, about one display frame.
	 */
	private static final int FRAME_DELAY = 16;
	// Pull distance that starts a refresh when there is no header.
	private static final int NO_HEADER_OFFSET_TO_REFRESH_DP = 60;

	/**
	 * Resource ids from ptr_header and ptr_content; 0 means unset, and onFinishInflate then falls
	 * back to the child order.
	 */
	private int mHeaderId;
	private int mContainerId;
	private View mHeaderView;
	private View mContent;

	/**
	 * Finger travel is divided by this: a 170 px drag with 1.7 moves the content 100 px.
	 */
	private float mResistance = 1.7f;
	/**
	 * Threshold factor: a 100 px header gives a refresh offset of 120 px, set in onMeasure.
	 */
	private float mRatioOfHeaderHeightToRefresh = 1.2f;
	/**
	 * Close duration in ms after a release that does not end in loading, also used to settle a
	 * loading header.
	 */
	private int mDurationToClose = 200;
	/**
	 * Close duration in ms once a refresh has completed.
	 */
	private int mDurationToCloseHeader = 1000;
	/**
	 * When true, the refresh starts during the drag as soon as the threshold is reached, not on
	 * release.
	 */
	private boolean mPullToRefresh = false;
	/**
	 * While loading, a release settles at the header height instead of hiding the header.
	 */
	private boolean mKeepHeaderWhenRefresh = true;
	/**
	 * Shortest time in ms the loading state lasts; refreshComplete waits out the remainder.
	 */
	private int mLoadingMinTime = 500;
	private long mLoadingStartTime;

	private PtrHandler mPtrHandler;
	/**
	 * Always iterated through copies, so a handler may add or remove handlers inside its callback.
	 */
	private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<PtrUIHandler>();
	private final PtrIndicator mPtrIndicator = new PtrIndicator();
	private byte mStatus = PTR_STATUS_INIT;
	/**
	 * Measured header height plus its vertical margins, 0 without a header.
	 */
	private int mHeaderHeight;

	private final int mTouchSlop;
	private boolean mDisableWhenHorizontalMove;
	/**
	 * Set for the rest of a gesture once it turned out sideways; cleared on each down.
	 */
	private boolean mPreventForHorizontal;
	private boolean mIsBeingDragged;
	/**
	 * True between down and up or cancel; while true a completed refresh does not animate closed.
	 */
	private boolean mUnderTouch;
	private float mDownX;
	private float mDownY;
	/**
	 * Finger y and offset when the drag began; each move is measured from these.
	 */
	private float mDragStartY;
	private int mDragStartPos;

	private final Scroller mScroller;
	/**
	 * Each run advances the Scroller, moves to its current y and reposts itself one frame later
	 * until the scroll ends, then lets onScrollFinish reset the status.
	 */
	private final Runnable mScrollStep = new Runnable() {
		@Override
		public void run() {
			boolean more = mScroller.computeScrollOffset();
			moveTo(mScroller.getCurrY());
			if (more && !mScroller.isFinished()) {
				postDelayed(this, FRAME_DELAY);
			} else {
				onScrollFinish();
			}
		}
	};
	/**
	 * Kept as a single instance so refreshComplete can cancel a pending run with removeCallbacks.
	 */
	private final Runnable mPerformRefreshComplete = new Runnable() {
		@Override
		public void run() {
			performRefreshComplete();
		}
	};

	public PtrFrameLayout(Context context) {
		this(context, null);
	}

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Each attribute falls back to the field's initial value when absent.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PtrFrameLayout, 0, 0);
		mHeaderId = a.getResourceId(R.styleable.PtrFrameLayout_ptr_header, 0);
		mContainerId = a.getResourceId(R.styleable.PtrFrameLayout_ptr_content, 0);
		mResistance = a.getFloat(R.styleable.PtrFrameLayout_ptr_resistance, mResistance);
		mRatioOfHeaderHeightToRefresh = a.getFloat(
				R.styleable.PtrFrameLayout_ptr_ratio_of_header_height_to_refresh, mRatioOfHeaderHeightToRefresh);
		mDurationToClose = a.getInt(R.styleable.PtrFrameLayout_ptr_duration_to_close, mDurationToClose);
		mDurationToCloseHeader = a.getInt(
				R.styleable.PtrFrameLayout_ptr_duration_to_close_header, mDurationToCloseHeader);
		mPullToRefresh = a.getBoolean(R.styleable.PtrFrameLayout_ptr_pull_to_fresh, mPullToRefresh);
		mKeepHeaderWhenRefresh = a.getBoolean(
				R.styleable.PtrFrameLayout_ptr_keep_header_when_refresh, mKeepHeaderWhenRefresh);
		a.recycle();
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mScroller = new Scroller(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Header and content are resolved by id first, then two children as header then content,
		// then the first child that is not the header becomes the content.
		if (mHeaderId != 0 && mHeaderView == null) {
			mHeaderView = findViewById(mHeaderId);
		}
		if (mContainerId != 0 && mContent == null) {
			mContent = findViewById(mContainerId);
		}
		if (mHeaderView == null && mContent == null && getChildCount() == 2) {
			mHeaderView = getChildAt(0);
			mContent = getChildAt(1);
		}
		for (int i = 0; mContent == null && i < getChildCount(); i++) {
			if (getChildAt(i) != mHeaderView) {
				mContent = getChildAt(i);
			}
		}
	}

	public void setPtrHandler(PtrHandler ptrHandler) {
		mPtrHandler = ptrHandler;
	}

	public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
		// Null and already added handlers are ignored.
		if (ptrUIHandler != null && !mPtrUIHandlers.contains(ptrUIHandler)) {
			mPtrUIHandlers.add(ptrUIHandler);
		}
	}

	/** Replaces the header; a replaced header stops getting PtrUIHandler calls. */
	public void setHeaderView(View header) {
		if (mHeaderView != null && mHeaderView != header) {
			removeView(mHeaderView);
			mPtrUIHandlers.remove(mHeaderView);
		}
		// A header without params gets full width and its own height.
		if (header.getLayoutParams() == null) {
			header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		mHeaderView = header;
		// Only added when not yet a child, so passing the current header again does not add it
		// twice.
		if (header.getParent() != this) {
			addView(header);
		}
	}

	public void setLoadingMinTime(int time) {
		mLoadingMinTime = time;
	}

	public void setDurationToCloseHeader(int duration) {
		mDurationToCloseHeader = duration;
	}

	/** When true, a drag that starts sideways is left to the children (e.g. a banner pager). */
	public void disableWhenHorizontalMove(boolean disable) {
		mDisableWhenHorizontalMove = disable;
	}

	/** Ends a refresh: the header closes, after the loading minimum time has passed. */
	public final void refreshComplete() {
		// Only a loading refresh can complete; any other call does nothing.
		if (mStatus != PTR_STATUS_LOADING) {
			return;
		}
		// Drops an earlier pending completion so only one runs.
		removeCallbacks(mPerformRefreshComplete);
		// Example: a 500 ms minimum with loading begun 200 ms ago waits 300 ms; after 600 ms the
		// result is -100 and completion is immediate.
		long delay = mLoadingMinTime - (SystemClock.uptimeMillis() - mLoadingStartTime);
		if (delay > 0) {
			postDelayed(mPerformRefreshComplete, delay);
		} else {
			performRefreshComplete();
		}
	}

	private void performRefreshComplete() {
		if (mStatus != PTR_STATUS_LOADING) {
			return;
		}
		mStatus = PTR_STATUS_COMPLETE;
		// Iterates a copy so handlers may change the list while being notified.
		for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
			handler.onUIRefreshComplete(this);
		}
		// With the finger down the header stays; onUpOrCancel later sees COMPLETE and closes it
		// with the same long duration.
		if (!mUnderTouch) {
			animateTo(0, mDurationToCloseHeader);
		}
	}

	private void startRefresh() {
		// Status and start time are set before any callback, so handlers see LOADING and a
		// refreshComplete called inside onRefreshBegin still waits the minimum time.
		mStatus = PTR_STATUS_LOADING;
		mLoadingStartTime = SystemClock.uptimeMillis();
		for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
			handler.onUIRefreshBegin(this);
		}
		// UI handlers hear of the refresh before the PtrHandler starts it; with no PtrHandler
		// nothing loads.
		if (mPtrHandler != null) {
			mPtrHandler.onRefreshBegin(this);
		}
	}

	private void tryToReset() {
		// Only PREPARE and COMPLETE reset, and only at offset 0; LOADING stays even when the
		// content is back at 0.
		if ((mStatus == PTR_STATUS_PREPARE || mStatus == PTR_STATUS_COMPLETE)
				&& mPtrIndicator.getCurrentPosY() == 0) {
			mStatus = PTR_STATUS_INIT;
			for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
				handler.onUIReset(this);
			}
		}
	}

	/** Moves header and content so that the content top is {@code to} pixels down. */
	private void moveTo(int to) {
		// Negative targets clamp to 0 so the content never moves above its resting place.
		if (to < 0) {
			to = 0;
		}
		int change = to - mPtrIndicator.getCurrentPosY();
		// No movement means no status change and no callbacks.
		if (change == 0) {
			return;
		}
		mPtrIndicator.setCurrentPos(to);
		// The first real movement out of INIT announces a pull to the UI handlers.
		if (mStatus == PTR_STATUS_INIT) {
			mStatus = PTR_STATUS_PREPARE;
			for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
				handler.onUIRefreshPrepare(this);
			}
		}
		if (mHeaderView != null) {
			// Shifts both views by the delta without a new layout; onLayout reads the indicator,
			// so a later layout keeps the same position.
			mHeaderView.offsetTopAndBottom(change);
		}
		if (mContent != null) {
			mContent.offsetTopAndBottom(change);
		}
		invalidate();
		for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
			handler.onUIPositionChange(this, mUnderTouch, mStatus, mPtrIndicator);
		}
		// Only during a drag with mPullToRefresh: the refresh starts as soon as the offset reaches
		// the threshold.
		if (mUnderTouch && mPullToRefresh && mStatus == PTR_STATUS_PREPARE
				&& mPtrIndicator.isOverOffsetToRefresh()) {
			startRefresh();
		}
	}

	private void animateTo(int to, int duration) {
		// Any running animation stops first so two never drive the offset.
		mScroller.forceFinished(true);
		removeCallbacks(mScrollStep);
		int from = mPtrIndicator.getCurrentPosY();
		// Zero distance or zero duration moves at once and still runs onScrollFinish so the status
		// can reset.
		if (from == to || duration <= 0) {
			moveTo(to);
			onScrollFinish();
			return;
		}
		mScroller.startScroll(0, from, 0, to - from, duration);
		postDelayed(mScrollStep, FRAME_DELAY);
	}

	private void stopAnimation() {
		mScroller.forceFinished(true);
		removeCallbacks(mScrollStep);
	}

	private void onScrollFinish() {
		if (mPtrIndicator.getCurrentPosY() == 0) {
			tryToReset();
		}
	}

	private void onRelease() {
		// Example: header 100 px, ratio 1.2, threshold 120; released at 130 in PREPARE, a refresh
		// starts and, keeping the header, animates to min(100, 130) = 100.
		if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
			startRefresh();
		}
		if (mStatus == PTR_STATUS_LOADING) {
			int to = mKeepHeaderWhenRefresh ? Math.min(mHeaderHeight, mPtrIndicator.getCurrentPosY()) : 0;
			animateTo(to, mDurationToClose);
		} else if (mStatus == PTR_STATUS_COMPLETE) {
			animateTo(0, mDurationToCloseHeader);
		} else {
			animateTo(0, mDurationToClose);
		}
	}

	// ------------------------------------------------------------------ touch

	private boolean shouldStartDrag(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		float dy = ev.getY() - mDownY;
		// Sideways travel past the slop that exceeds the vertical travel locks out the drag for
		// this gesture.
		if (mDisableWhenHorizontalMove && !mPreventForHorizontal
				&& Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
			mPreventForHorizontal = true;
		}
		// Vertical travel must pass the slop and be at least as large as the horizontal travel.
		if (mPreventForHorizontal || Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
			return false;
		}
		boolean start;
		// With the header already out, a drag in either direction counts, so the user can push it
		// back up.
		if (mPtrIndicator.getCurrentPosY() > 0) {
			start = true;
		} else {
			// At offset 0 only a downward drag that the PtrHandler allows starts a pull; without a
			// handler none does.
			start = dy > 0 && mPtrHandler != null
					&& mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
		}
		if (start) {
			stopAnimation();
			mIsBeingDragged = true;
			// Worked example for onTouchEvent: start offset 0 and 170 px of finger travel with
			// resistance 1.7 give offset 100.
			mDragStartY = ev.getY();
			mDragStartPos = mPtrIndicator.getCurrentPosY();
		}
		return start;
	}

	private void onDown(MotionEvent ev) {
		mDownX = ev.getX();
		mDownY = ev.getY();
		mUnderTouch = true;
		mPreventForHorizontal = false;
		mIsBeingDragged = false;
	}

	private void onUpOrCancel() {
		mUnderTouch = false;
		mIsBeingDragged = false;
		// A released pull goes through onRelease; a gesture at offset 0 only tries to reset.
		if (mPtrIndicator.getCurrentPosY() > 0) {
			onRelease();
		} else {
			tryToReset();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Disabled or without content, touches pass to the children untouched.
		if (!isEnabled() || mContent == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				onDown(ev);
				// A down during a close or settle animation catches the header and takes the
				// gesture at once.
				if (!mScroller.isFinished() && mPtrIndicator.getCurrentPosY() > 0) {
					// Catch the header while it moves.
					stopAnimation();
					mIsBeingDragged = true;
					mDragStartY = ev.getY();
					mDragStartPos = mPtrIndicator.getCurrentPosY();
				}
				return mIsBeingDragged;
			case MotionEvent.ACTION_MOVE:
				// Once this returns true the child gets a cancel and further events arrive at
				// onTouchEvent.
				return mIsBeingDragged || shouldStartDrag(ev);
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Ends the gesture here too, since up or cancel can arrive while a child still
				// holds the events.
				onUpOrCancel();
				return false;
			default:
				return mIsBeingDragged;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled() || mContent == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				onDown(ev);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (mIsBeingDragged || shouldStartDrag(ev)) {
					// Offset = start offset + finger travel / resistance; moveTo clamps values
					// below 0.
					moveTo((int) (mDragStartPos + (ev.getY() - mDragStartY) / mResistance));
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				onUpOrCancel();
				return true;
			default:
				return true;
		}
	}

	// ------------------------------------------------------------------ layout

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// The cast holds because checkLayoutParams admits only this class's params.
			measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
			mHeaderHeight = mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
		} else {
			mHeaderHeight = 0;
		}
		// Example: a 100 px header with ratio 1.2 gives 120 px; with no header, 60 dp at density 3
		// gives 180 px.
		int offsetToRefresh = mHeaderHeight > 0
				? (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh)
				: (int) (NO_HEADER_OFFSET_TO_REFRESH_DP * getResources().getDisplayMetrics().density);
		mPtrIndicator.setOffsetToRefresh(offsetToRefresh);
		if (mContent != null) {
			measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Layout reapplies the current offset so a relayout during a pull does not snap the views
		// back.
		int offset = mPtrIndicator.getCurrentPosY();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		if (mHeaderView != null) {
			MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
			int hl = left + lp.leftMargin;
			// The header's bottom meets the content's top: at offset 0 it lies one header height
			// above the padding and slides down with the pull.
			int ht = top + lp.topMargin + offset - mHeaderHeight;
			mHeaderView.layout(hl, ht, hl + mHeaderView.getMeasuredWidth(), ht + mHeaderView.getMeasuredHeight());
		}
		if (mContent != null) {
			MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
			int cl = left + lp.leftMargin;
			int ct = top + lp.topMargin + offset;
			mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Only this class's params pass, so the MarginLayoutParams casts in measure and layout
		// hold; other params are converted by generateLayoutParams.
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		if (p instanceof MarginLayoutParams) {
			return new LayoutParams((MarginLayoutParams) p);
		}
		return new LayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	public static class LayoutParams extends MarginLayoutParams {

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}
}
