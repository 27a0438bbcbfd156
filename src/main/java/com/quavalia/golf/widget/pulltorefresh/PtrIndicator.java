package com.quavalia.golf.widget.pulltorefresh;

/**
 * 下拉位置：当前下拉的距离和触发刷新的距离，随 PtrUIHandler.onUIPositionChange 传出。
 */
public class PtrIndicator {

	private int mCurrentPosY;
	private int mOffsetToRefresh;

	void setCurrentPos(int posY) {
		mCurrentPosY = posY;
	}

	void setOffsetToRefresh(int offsetToRefresh) {
		mOffsetToRefresh = offsetToRefresh;
	}

	public int getCurrentPosY() {
		return mCurrentPosY;
	}

	public boolean isOverOffsetToRefresh() {
		// While the offset is 0, every position counts as over it, rest included.
		return mCurrentPosY >= mOffsetToRefresh;
	}

	/** How far the pull has gone towards the refresh point, 0..1 and beyond. */
	public float getCurrentPercent() {
		// An offset of 0 gives 0 instead of dividing by zero; 60 px of 120 px gives 0.5.
		return mOffsetToRefresh == 0 ? 0 : mCurrentPosY * 1f / mOffsetToRefresh;
	}
}
