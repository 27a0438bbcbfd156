/*
 * Fits a PtrFrameLayout with a MaterialHeader and a handler. A pull can start only when the given
 * content view is scrolled to its top. Because the handler completes the refresh at once, the
 * header stays for the frame's minimum loading time and then closes.
 */
package com.quavalia.golf.utils;

import android.content.Context;
import android.view.View;

import com.quavalia.golf.R;
import com.quavalia.golf.widget.pulltorefresh.MaterialHeader;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

/**
 * 下拉刷新的通用设置。
 */
public class RefreshUtil {

	/**
	 * 给 frame 装上 MaterialHeader；content 在顶部时可下拉。下拉只显示刷新动画，
	 * 不重新加载数据（头部停留 1 秒后收回）。
	 */
	public static void pullToRresh(Context context, PtrFrameLayout frame, final View content) {
		float density = context.getResources().getDisplayMetrics().density;
		MaterialHeader header = new MaterialHeader(context);
		// Spinner colours come from the google_colors array resource.
		header.setColorSchemeColors(context.getResources().getIntArray(R.array.google_colors));
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		// 15 dp of top padding and 10 dp of bottom padding, rounded to pixels; at density 2 that
		// is 30 and 20.
		header.setPadding(0, (int) (15 * density + 0.5f), 0, (int) (10 * density + 0.5f));
		header.setPtrFrameLayout(frame);
		frame.setHeaderView(header);
		// Times are in milliseconds: the header shows for at least 1000 ms and takes 1500 ms to
		// close.
		frame.setLoadingMinTime(1000);
		frame.setDurationToCloseHeader(1500);
		// The header must also be registered as a UI handler to follow pull progress and state
		// changes.
		frame.addPtrUIHandler(header);
		frame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				frame.refreshComplete();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
				// Tests the captured content view rather than the view argument, so that view
				// decides when a pull may start.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
	}
}
