/*
 * A horizontally scrolling tab strip that holds one LinearLayout of tabs and draws an indicator
 * under the current tab. Tabs are added one at a time. Clicking a tab moves the linked ViewPager,
 * or selects the tab directly when no pager is linked. After setViewPager registers a page
 * listener, scroll callbacks update mCurrentPosition and mCurrentOffset so onDraw slides the
 * indicator between tabs. Page selection marks the matching tab selected and scrolls it to the
 * middle of the strip.
 */
package com.quavalia.golf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quavalia.golf.R;

/**
 * ViewPager 的标签条：addTab 加入的标签横排，点击标签翻到对应页，当前页的标签处于 selected 状态，
 * 下方画滑块（slidingBlock，缺省为主色细条）并随翻页移动。
 * allowWidthFull：标签平分整条宽度；disableViewPager：标签不与 ViewPager 联动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout mTabsLayout;
	private final Drawable mSlidingBlock;
	private final boolean mAllowWidthFull;
	private final boolean mDisableViewPager;
	private final Paint mIndicatorPaint = new Paint();
	private final int mIndicatorHeight;
	/**
	 * Stays null when disableViewPager is set, because setViewPager then returns early.
	 */
	private ViewPager mViewPager;
	/**
	 * Tab the indicator starts from; mCurrentOffset is the 0..1 fraction of the way toward the
	 * next tab, and onDraw reads both.
	 */
	private int mCurrentPosition;
	private float mCurrentOffset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Fill viewport lets the tabs layout stretch to the full width, which equal-weight tabs
		// need when they fit.
		setFillViewport(true);
		// HorizontalScrollView skips onDraw by default, and the indicator is painted there.
		setWillNotDraw(false);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
		mSlidingBlock = a.getDrawable(R.styleable.PagerSlidingTabStrip_slidingBlock);
		mAllowWidthFull = a.getBoolean(R.styleable.PagerSlidingTabStrip_allowWidthFull, false);
		mDisableViewPager = a.getBoolean(R.styleable.PagerSlidingTabStrip_disableViewPager, false);
		a.recycle();
		mIndicatorPaint.setColor(getResources().getColor(R.color.main_color));
		// 3dp rounded to pixels: at density 2 that is 6.5, truncated to 6.
		mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
		mTabsLayout = new LinearLayout(context);
		mTabsLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void addTab(View tab) {
		// The position is the child count before the add, so tabs map to pages in the order they
		// are added.
		final int position = mTabsLayout.getChildCount();
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mViewPager != null && !mDisableViewPager) {
					mViewPager.setCurrentItem(position);
				} else {
					selectTab(position);
				}
			}
		});
		// Zero width with equal weight splits the strip evenly; otherwise each tab keeps its own
		// width.
		LinearLayout.LayoutParams lp = mAllowWidthFull
				? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
				: new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
		mTabsLayout.addView(tab, lp);
		// Reapplies the selection, so a new tab that matches the current page shows as selected.
		selectTab(mViewPager != null && !mDisableViewPager ? mViewPager.getCurrentItem() : mCurrentPosition);
	}

	public void setViewPager(ViewPager viewPager) {
		// With pager linking disabled the pager is ignored entirely, and tabs only select
		// themselves when clicked.
		if (mDisableViewPager) {
			return;
		}
		mViewPager = viewPager;
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// position is the page on the left side of the scroll and positionOffset its 0..1
				// fraction, so the indicator moves continuously during a swipe.
				mCurrentPosition = position;
				mCurrentOffset = positionOffset;
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				selectTab(position);
				scrollToTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		selectTab(viewPager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < mTabsLayout.getChildCount(); i++) {
			mTabsLayout.getChildAt(i).setSelected(i == position);
		}
		mCurrentPosition = position;
		// Resetting the offset snaps the indicator onto the tab until the next scroll callback.
		mCurrentOffset = 0;
		invalidate();
	}

	private void scrollToTab(int position) {
		View tab = mTabsLayout.getChildAt(position);
		if (tab != null) {
			// Scrolls so the tab's center meets the strip's center: a 100 px tab at left 300 in a
			// 400 px strip scrolls to 300 - 150 = 150.
			smoothScrollTo(mTabsLayout.getLeft() + tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = mTabsLayout.getChildAt(mCurrentPosition);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = mTabsLayout.getChildAt(mCurrentPosition + 1);
		if (next != null && mCurrentOffset > 0) {
			// Both edges move linearly toward the next tab's edges, so halfway from left 0 to left
			// 100 gives 50, and the indicator also stretches between tabs of different widths.
			left += mCurrentOffset * (next.getLeft() - left);
			right += mCurrentOffset * (next.getRight() - right);
		}
		// Tab coordinates are relative to the tabs layout, so the layout's offset within this view
		// is added.
		int offsetX = mTabsLayout.getLeft();
		int top = mTabsLayout.getTop();
		int bottom = mTabsLayout.getBottom();
		// A custom drawable covers the whole tab height, while the default is a bar
		// mIndicatorHeight tall along the bottom.
		if (mSlidingBlock != null) {
			mSlidingBlock.setBounds((int) left + offsetX, top, (int) right + offsetX, bottom);
			mSlidingBlock.draw(canvas);
		} else {
			canvas.drawRect(left + offsetX, bottom - mIndicatorHeight, right + offsetX, bottom, mIndicatorPaint);
		}
	}
}
