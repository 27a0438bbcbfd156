/*
 * Pages are Page holders, each an empty FrameLayout. setPrimaryItem creates the fragment for the
 * current page and queues removal of the previous page's fragment. All fragment operations gather
 * in one transaction, which finishUpdate commits at once. After the commit, finishUpdate moves the
 * new fragment's view into its page's FrameLayout. The constructor binds itself to the pager and
 * the strip, and tabs come later through addAllTab.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.bean.FragmentInfo;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 让标题和 Fragment 联动的适配器：每个 FragmentInfo 是一个标签和一页。
 * 只有当前页有 Fragment（翻到时用 FragmentInfo 的类和参数新建），其余页是空的占位 View，
 * 离开的页的 Fragment 被移除。所以预加载的相邻页不会发请求，Fragment 在 onResume 时
 * ViewPager.getCurrentItem() 就是它自己的位置。
 */
public class ViewPageFragmentAdapter extends PagerAdapter {

	private final FragmentManager mFragmentManager;
	private final PagerSlidingTabStrip mPagerStrip;
	private final Context mContext;
	private final int mTabLayoutId;
	private final ArrayList<FragmentInfo> mTabs = new ArrayList<FragmentInfo>();
	/**
	 * Pending transaction shared by setPrimaryItem and destroyItem during one pager update. It is
	 * created lazily by transaction() and is null again after finishUpdate commits it.
	 */
	private FragmentTransaction mCurTransaction;
	/**
	 * Page that currently owns a fragment; it is cleared when that page is destroyed so the page
	 * is not used again.
	 */
	private Page mPrimaryPage;

	/** One page of the pager: a holder view, and the fragment while the page is current. */
	private static class Page {
		final int position;
		final FrameLayout view;
		Fragment fragment;

		Page(int position, FrameLayout view) {
			this.position = position;
			this.view = view;
		}
	}

	public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip pagerStrip, LazyViewPager viewPager) {
		this(fm, pagerStrip, viewPager, R.layout.base_viewpage_fragment_tab_item);
	}

	protected ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip pagerStrip,
			LazyViewPager viewPager, int tabLayoutId) {
		mFragmentManager = fm;
		mPagerStrip = pagerStrip;
		mContext = viewPager.getContext();
		mTabLayoutId = tabLayoutId;
		// The adapter is set on the pager before setViewPager is called, so the strip reads this
		// adapter.
		viewPager.setAdapter(this);
		pagerStrip.setViewPager(viewPager);
	}

	/**
	 * Each info adds one tab and one page in the same order, so tab i matches page i.
	 * notifyDataSetChanged then makes the pager read the new count.
	 */
	public void addAllTab(ArrayList<FragmentInfo> tabs) {
		for (FragmentInfo info : tabs) {
			View tab = LayoutInflater.from(mContext).inflate(mTabLayoutId, null);
			((TextView) tab.findViewById(R.id.tab_title)).setText(info.title);
			mPagerStrip.addTab(tab);
			mTabs.add(info);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mTabs.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Only an empty holder is created here; the fragment waits for setPrimaryItem, so
		// preloaded neighbour pages get none.
		Page page = new Page(position, new FrameLayout(container.getContext()));
		container.addView(page.view);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Page page = (Page) object;
		removeFragment(page);
		container.removeView(page.view);
		if (mPrimaryPage == page) {
			mPrimaryPage = null;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Page) object).view == view;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Page page = (Page) object;
		// When the page changes, the previous page's fragment is removed, so the adapter holds at
		// most one fragment at a time.
		if (page != mPrimaryPage) {
			if (mPrimaryPage != null) {
				removeFragment(mPrimaryPage);
			}
			mPrimaryPage = page;
		}
		// This also recreates the fragment when a page becomes current again after its fragment
		// was removed.
		if (page.fragment == null) {
			FragmentInfo info = mTabs.get(page.position);
			page.fragment = Fragment.instantiate(mContext, info.clss.getName(), info.args);
			// Added without a container: its view is put into the page by attachView.
			transaction().add(page.fragment, null);
		}
		// Before the commit a new fragment has no view yet, so this only reattaches an existing
		// view; finishUpdate repeats it after committing.
		attachView(page);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (mCurTransaction != null) {
			// The commit runs synchronously, so the new fragment's view exists for attachView
			// right after. Allowing state loss keeps the commit from throwing after the state has
			// been saved.
			mCurTransaction.commitNowAllowingStateLoss();
			mCurTransaction = null;
		}
		if (mPrimaryPage != null) {
			attachView(mPrimaryPage);
		}
	}

	private FragmentTransaction transaction() {
		if (mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}
		return mCurTransaction;
	}

	private void attachView(Page page) {
		View view = page.fragment == null ? null : page.fragment.getView();
		// The view is moved only when it is not already in this holder. It is first taken out of
		// any other parent, because a View can have only one parent.
		if (view != null && view.getParent() != page.view) {
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			page.view.addView(view, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
	}

	private void removeFragment(Page page) {
		if (page.fragment != null) {
			// The holder is emptied at once, while the fragment's removal waits for the commit in
			// finishUpdate.
			page.view.removeAllViews();
			transaction().remove(page.fragment);
			page.fragment = null;
		}
	}
}
