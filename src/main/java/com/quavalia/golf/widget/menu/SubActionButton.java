/*
 * A FrameLayout with a circular background that centers one content view, made through a small
 * builder that passes the content view along.
 */
package com.quavalia.golf.widget.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavalia.golf.R;

/**
 * 悬浮菜单的子按钮：圆形底上居中放一个内容视图（通常是图标）
 */
public class SubActionButton extends FrameLayout {

	public SubActionButton(Context context, View contentView) {
		super(context);
		setBackgroundResource(R.drawable.sub_action_button_bg);
		if (contentView != null) {
			// A view can have only one parent, so it is detached from any current one first.
			if (contentView.getParent() != null) {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			}
			// WRAP_CONTENT with CENTER gravity keeps the content at its own size in the middle of
			// the button.
			addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
	}

	public static class Builder {
		private Context context;
		private View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		/** 每次build前设置新的内容视图，同一个Builder可以造出多个按钮 */
		public Builder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}

		public SubActionButton build() {
			// Each build makes a new button from the most recently set content view, and building
			// twice with the same view moves that view into the newer button.
			return new SubActionButton(context, contentView);
		}
	}
}
