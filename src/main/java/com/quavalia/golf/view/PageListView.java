package com.quavalia.golf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分页列表：滚动到最后一项时把底部状态置为 Loading 并回调 onLoadNext()。
 * 调用方追加一页后置 Idle，取到空页时置 TheEnd（此后不再回调）。
 * 底部的 LoadingFooter 是不可选中的 footer，不占用数据的位置。
 */
public class PageListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnLoadNextListener {
		void onLoadNext();
	}

	private LoadingFooter mLoadingFooter;
	private OnLoadNextListener mLoadNextListener;

	public PageListView(Context context) {
		super(context);
		init();
	}

	public PageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mLoadingFooter = new LoadingFooter(getContext());
		addFooterView(mLoadingFooter.getView(), null, false);
		setOnScrollListener(this);
	}

	public void setLoadNextListener(OnLoadNextListener listener) {
		mLoadNextListener = listener;
	}

	public void setState(LoadingFooter.State state) {
		mLoadingFooter.setState(state);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// the Idle footer has no height, so the last row of data showing is the end of the list
		if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - getFooterViewsCount()) {
			loadNextIfIdle();
		}
	}

	/** Asks for the next page when the footer is Idle and the list holds rows of data. */
	void loadNextIfIdle() {
		// Only Idle asks for a page, so repeated onScroll calls while Loading, or after TheEnd,
		// never call onLoadNext twice.
		if (mLoadNextListener == null || mLoadingFooter.getState() != LoadingFooter.State.Idle) {
			return;
		}
		ListAdapter adapter = getAdapter();
		// The count includes headers and footers, so a list holding only the footer has no data
		// rows and asks for nothing.
		if (adapter == null || adapter.getCount() <= getHeaderViewsCount() + getFooterViewsCount()) {
			return;
		}
		// State goes to Loading before the callback, so a listener that sets Idle or TheEnd
		// synchronously is not overwritten.
		setState(LoadingFooter.State.Loading);
		mLoadNextListener.onLoadNext();
	}
}
