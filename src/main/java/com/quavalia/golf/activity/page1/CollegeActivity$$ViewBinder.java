/*
 * Looks up the title bar, tab strip and lazy view pager by id in the given source and stores them
 * in the activity's fields. A missing id makes findRequiredView fail, and a view of another type
 * makes the cast fail. unbind clears all three so the activity stops holding the views.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.TitleView;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

public class CollegeActivity$$ViewBinder<T extends CollegeActivity> implements ButterKnife.ViewBinder<T>{

	  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	    View view;
	    view = finder.findRequiredView(source, R.id.college_title, "field 'mTitleView'");
	    target.mTitleView = (TitleView) finder.castView(view, R.id.college_title, "field 'mTitleView'");
	    view = finder.findRequiredView(source, R.id.college_pager_tabstrip, "field 'mPagerSlidingTabStrip'");
	    target.mPagerSlidingTabStrip = (PagerSlidingTabStrip) finder.castView(view, R.id.college_pager_tabstrip, "field 'mPagerSlidingTabStrip'");
	    view = finder.findRequiredView(source, R.id.college_pager, "field 'mLazyViewPager'");
	    target.mLazyViewPager = (LazyViewPager) finder.castView(view, R.id.college_pager, "field 'mLazyViewPager'");
	  }

	  /**
	   * Clears each bound field, releasing the references set by bind.
	   */
	  public void unbind(T target) {
	    target.mTitleView = null;
	    target.mPagerSlidingTabStrip = null;
	    target.mLazyViewPager = null;
	  }
	}
