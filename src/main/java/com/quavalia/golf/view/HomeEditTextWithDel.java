/*
 * Search field built on the clearing text field: after the parent has set up its clear icon, a
 * search icon goes into the left slot unless XML already gave one.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quavalia.golf.R;

/**
 * 首页搜索框：左边有搜索图标的EditTextWithDel
 */
public class HomeEditTextWithDel extends EditTextWithDel {

	public HomeEditTextWithDel(Context context) {
		super(context);
		init();
	}

	public HomeEditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HomeEditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		if (getCompoundDrawables()[0] == null) {
			// The zeros leave the other three slots empty; the right slot is refilled by the
			// parent's focus and text handling.
			setCompoundDrawablesWithIntrinsicBounds(R.drawable.edittext_search, 0, 0, 0);
		}
	}
}
