/*
 * Shared PagerAdapter base for image galleries. The ViewPager calls setPrimaryItem each time it
 * settles its current page, and this class passes only real changes of position on to the
 * registered listener. Subclasses supply instantiateItem and must return the page View itself,
 * because isViewFromObject compares by identity and destroyItem casts the object to View.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 图片画廊的PagerAdapter：当前页变化时通知OnItemChangeListener
 */
public abstract class BasePagerAdapter extends PagerAdapter {

	protected final Context mContext;
	protected final List<String> mResources;
	/**
	 * Starts at -1, so the first setPrimaryItem call, for any valid position, counts as a change
	 * and fires the listener.
	 */
	protected int mCurrentPosition = -1;
	protected OnItemChangeListener mOnItemChangeListener;

	public BasePagerAdapter(Context context, List<String> resources) {
		this.mContext = context;
		this.mResources = resources;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The pager can call this several times for the same page, and this check makes the
		// listener hear each position once per change.
		if (mCurrentPosition == position) {
			return;
		}
		mCurrentPosition = position;
		if (mOnItemChangeListener != null) {
			mOnItemChangeListener.onItemChange(position);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// A null list gives an empty pager instead of an exception.
		return mResources == null ? 0 : mResources.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		mOnItemChangeListener = listener;
	}

	public interface OnItemChangeListener {
		void onItemChange(int currentPosition);
	}
}
