package com.quavalia.golf.widget.pulltorefresh;

/**
 * 下拉位置：头部高度、当前下拉的距离和触发刷新的距离，随 PtrUIHandler.onUIPositionChange 传出。
 */
public class PtrIndicator {

	private int mCurrentPosY;
	private int mLastPosY;
	private int mHeaderHeight;
	private int mOffsetToRefresh;

	void setCurrentPos(int posY) {
		mLastPosY = mCurrentPosY;
		mCurrentPosY = posY;
	}

	void setHeaderHeight(int headerHeight, int offsetToRefresh) {
		mHeaderHeight = headerHeight;
		mOffsetToRefresh = offsetToRefresh;
	}

	public int getCurrentPosY() {
		return mCurrentPosY;
	}

	public int getLastPosY() {
		return mLastPosY;
	}

	public int getHeaderHeight() {
		return mHeaderHeight;
	}

	public int getOffsetToRefresh() {
		return mOffsetToRefresh;
	}

	public boolean isOverOffsetToRefresh() {
		return mCurrentPosY >= mOffsetToRefresh;
	}

	/** How far the pull has gone towards the refresh point, 0..1 and beyond. */
	public float getCurrentPercent() {
		return mOffsetToRefresh == 0 ? 0 : mCurrentPosY * 1f / mOffsetToRefresh;
	}
}
