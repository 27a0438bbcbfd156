/*
 * Holds a paging list's footer view and its current state, and maps each state onto that view:
 * setState records the state and shows or hides the inner layout, progress bar and text. The view
 * is inflated once and handed out by getView, while getState lets the list see whether a load is
 * running or the end was reached.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavalia.golf.R;

/**
 * 列表底部的加载提示：Idle 不显示，Loading 显示进度条和“加载中…”，TheEnd 显示“没有更多了”。
 * PageListView 把 getView() 加为不可选中的 footer。
 */
public class LoadingFooter {

	public enum State {
		Idle, Loading, TheEnd
	}

	private final View mLoadingFooter;
	private final View mLoadingLayout;
	private final ProgressBar mLoadingBar;
	private final TextView mLoadingText;
	private State mState = State.Idle;

	public LoadingFooter(Context context) {
		// Inflated with no parent, so the list that adds it supplies the layout params.
		mLoadingFooter = LayoutInflater.from(context).inflate(R.layout.loading_footer, null);
		mLoadingLayout = mLoadingFooter.findViewById(R.id.loading_layout);
		mLoadingBar = (ProgressBar) mLoadingFooter.findViewById(R.id.loading_bar);
		mLoadingText = (TextView) mLoadingFooter.findViewById(R.id.loading_text);
		// Applies Idle's visibility, so the footer starts with no height.
		setState(State.Idle);
	}

	public View getView() {
		return mLoadingFooter;
	}

	public State getState() {
		return mState;
	}

	public void setState(State state) {
		mState = state;
		switch (state) {
			case Loading:
				mLoadingLayout.setVisibility(View.VISIBLE);
				mLoadingBar.setVisibility(View.VISIBLE);
				mLoadingText.setText(R.string.loading_footer_loading);
				break;
			case TheEnd:
				mLoadingLayout.setVisibility(View.VISIBLE);
				// Only the bar is hidden, so the end text shows alone.
				mLoadingBar.setVisibility(View.GONE);
				mLoadingText.setText(R.string.loading_footer_the_end);
				break;
			// Idle leaves the bar and text as the last state set them; the next Loading or TheEnd
			// sets both again.
			default:
				// Idle: the footer takes no height.
				mLoadingLayout.setVisibility(View.GONE);
				break;
		}
	}
}
