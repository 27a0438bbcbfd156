/*
 * Lets a pull begin only when the content view cannot scroll any further up.
 */
package com.quavalia.golf.widget.pulltorefresh;

import android.view.View;
import android.widget.AbsListView;

/**
 * PtrHandler.checkCanDoRefresh 的常用判断。
 */
public class PtrDefaultHandler {

	/**
	 * @return 内容已在顶部（不能再向上滚动）时为 true，此时可以下拉刷新
	 */
	public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
		return !canChildScrollUp(content);
	}

	private static boolean canChildScrollUp(View view) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return false;
		}
		// A list with children counts as scrolled when item 0 is off screen or its top sits above
		// the top padding, e.g. top -12 with padding 0.
		if (view instanceof AbsListView) {
			AbsListView list = (AbsListView) view;
			return list.getChildCount() > 0
					&& (list.getFirstVisiblePosition() > 0
					|| list.getChildAt(0).getTop() < list.getPaddingTop());
		}
		return view.canScrollVertically(-1);
	}
}
