/*
 * Binds the bank card list and the add-card row onto a MyBankCardActivity. bind finds each
 * required view by id in source and casts it, the add-card control to a LinearLayout. unbind nulls
 * both fields to release the views.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class MyBankCardActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.MyBankCardActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.bankcard_listview,
				"field 'mListView'");
		target.mListView = finder.<ListView>castView(view, R.id.bankcard_listview,
				"field 'mListView'");
		view = finder.findRequiredView(source, R.id.bankcard_btn_add_bank,
				"field 'btnAddBank'");
		target.btnAddBank = finder.<LinearLayout>castView(view,
				R.id.bankcard_btn_add_bank, "field 'btnAddBank'");
	}

	@Override
	public void unbind(T target) {
		target.mListView = null;
		target.btnAddBank = null;
	}
}
