/*
 * Extends the paging list so it lays out every row at once, and starts the next page from the
 * outer container's scrolling. A view-tree scroll listener, registered only while attached, checks
 * whether the list's bottom edge is on screen and then calls the inherited loadNextIfIdle, which
 * goes on only while the footer is Idle.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

/**
 * 放在 ScrollView 中的分页列表：高度展开为全部行。
 * 展开后所有行都“可见”，所以下一页不在列表自身滚动时取，而在外层滚动使列表底部露出时取。
 */
public class CaculSizePageListView extends PageListView {

	private final Rect mVisibleRect = new Rect();
	private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener =
			new ViewTreeObserver.OnScrollChangedListener() {
				@Override
				public void onScrollChanged() {
					// getHeight() > 0 skips calls before layout; getLocalVisibleRect is false when
					// no part is visible, and a bottom equal to the height means the last pixel
					// row shows.
					if (getHeight() > 0 && getLocalVisibleRect(mVisibleRect)
							&& mVisibleRect.bottom >= getHeight()) {
						loadNextIfIdle();
					}
				}
			};

	public CaculSizePageListView(Context context) {
		super(context);
	}

	public CaculSizePageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * With every row laid out, first plus visible always reaches the total, so the inherited check
	 * would ask for a page at once.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Every row is laid out at once; the outer scroll decides (see mScrollChangedListener).
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The listener sits on the window's observer, so it also fires for scrolling outside this
		// list.
		getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removed before super detaches, so the window's observer does not keep calling this view.
		getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
		super.onDetachedFromWindow();
	}
}
