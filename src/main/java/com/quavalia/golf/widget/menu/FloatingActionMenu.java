/*
 * A menu object, not a view, that shows sub-views around a main button by adding them to the
 * anchor FrameLayout and closes by removing them again. The Builder collects the anchor, the main
 * button and the sub-views, and the constructor wires the main button's click to toggle. open
 * places the sub-views on a quarter circle measured from the bottom-right corner, using dimension
 * resources. open and close notify the listener only when the state actually changes.
 */
package com.quavalia.golf.widget.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavalia.golf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮菜单：点击主按钮展开/收起子按钮，子按钮沿四分之一圆弧（从左到上）排在主按钮周围。
 * 子按钮加在承载主按钮的FrameLayout（ActionButton）里，主按钮位于其右下角。
 */
public class FloatingActionMenu {

	public interface MenuStateChangeListener {
		void onMenuOpened(FloatingActionMenu menu);

		void onMenuClosed(FloatingActionMenu menu);
	}

	private final Context context;
	private final FrameLayout container;
	private final List<View> subActionViews;
	private boolean open = false;
	private MenuStateChangeListener stateChangeListener;

	private FloatingActionMenu(Builder builder) {
		this.context = builder.context;
		// The anchor is cast, so it has to be a FrameLayout; sub-views are placed with FrameLayout
		// gravity and margins.
		this.container = (FrameLayout) builder.anchor;
		this.subActionViews = builder.subActionViews;
		View actionView = builder.actionView;
		// ActionButton的图标才是可点的主按钮，外层只在展开时接收点击
		View clickTarget = actionView instanceof ActionButton ? ((ActionButton) actionView).getContentView() : actionView;
		if (clickTarget != null) {
			clickTarget.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggle(true);
				}
			});
		}
	}

	public boolean isOpen() {
		return open;
	}

	public void open(boolean animated) {
		if (open) {
			return;
		}
		int size = context.getResources().getDimensionPixelSize(R.dimen.action_button_size);
		int margin = context.getResources().getDimensionPixelSize(R.dimen.action_button_margin);
		int subSize = context.getResources().getDimensionPixelSize(R.dimen.sub_action_button_size);
		int radius = context.getResources().getDimensionPixelSize(R.dimen.action_menu_radius);
		int count = subActionViews.size();
		for (int i = 0; i < count; i++) {
			// 180°（正左）到270°（正上）之间均匀分布
			double angle = Math.toRadians(count > 1 ? 180 + 90.0 * i / (count - 1) : 225);
			// Margins from the bottom-right corner put each sub-view's center radius pixels from
			// the main button's center: at 180 degrees cos is -1, so the right margin grows by
			// radius and the view sits to the left.
			int right = (int) (margin + size / 2 - subSize / 2 - radius * Math.cos(angle));
			int bottom = (int) (margin + size / 2 - subSize / 2 - radius * Math.sin(angle));
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(subSize, subSize, Gravity.RIGHT | Gravity.BOTTOM);
			params.setMargins(0, 0, right, bottom);
			View sub = subActionViews.get(i);
			// A view can have only one parent, so it is detached before addView.
			if (sub.getParent() != null) {
				((ViewGroup) sub.getParent()).removeView(sub);
			}
			container.addView(sub, params);
		}
		// The early returns make a repeated open or close a no-op with no extra callback.
		open = true;
		if (stateChangeListener != null) {
			stateChangeListener.onMenuOpened(this);
		}
	}

	public void close(boolean animated) {
		if (!open) {
			return;
		}
		for (View sub : subActionViews) {
			container.removeView(sub);
		}
		open = false;
		if (stateChangeListener != null) {
			stateChangeListener.onMenuClosed(this);
		}
	}

	public void toggle(boolean animated) {
		if (open) {
			close(animated);
		} else {
			open(animated);
		}
	}

	public void setStateChangeListener(MenuStateChangeListener listener) {
		this.stateChangeListener = listener;
	}

	public static class Builder {
		private final Context context;
		private final View anchor;
		private View actionView;
		/**
		 * The order of addSubActionView calls is the order along the arc, from left to top.
		 */
		private final List<View> subActionViews = new ArrayList<View>();

		/**
		 * @param systemOverlay 是否放到系统悬浮层（这里总在承载主按钮的布局里）
		 * @param anchor 承载主按钮和子按钮的FrameLayout
		 */
		public Builder(Context context, boolean systemOverlay, View anchor) {
			this.context = context;
			this.anchor = anchor;
		}

		public Builder addSubActionView(View subActionView) {
			subActionViews.add(subActionView);
			return this;
		}

		/** 点击后展开/收起菜单的主按钮 */
		public Builder attachTo(View actionView) {
			this.actionView = actionView;
			return this;
		}

		public FloatingActionMenu build() {
			return new FloatingActionMenu(this);
		}
	}
}
