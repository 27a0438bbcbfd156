package com.quavalia.golf.widget.pulltorefresh;

import android.view.View;

/**
 * 刷新实现接口
 * 
 */
public interface PtrHandler {

	/**
	 * 结束刷新请调用 ptrFrameLayout.refreshComplete(); 
	 * 
	 * @param frame
	 */
	public void onRefreshBegin(final PtrFrameLayout frame);
	/**
	 * 检查是否可以开始刷新 
	 * check1: view.canScrollVertically(-1) 判断是否可以向下滚动
	 * check2: view.canScrollVertically(1) 判断是否可以向上滚动
	 * 
	 * @param frame
	 * @param content 内容视图
	 * @param header
	 * @return 是否可以开始刷新
	 */
	public boolean checkCanDoRefresh(final PtrFrameLayout frame,
			final View content, final View header);
}
