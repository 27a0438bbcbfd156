/*
 * Fills the three view fields of an AdvisoryNoticeFragment from a view source on bind, and sets
 * them back to null on unbind. Each field's view is first looked up as required and then cast to
 * the field's type. Both calls carry that field's name for the error message.
 */
package com.quavalia.golf.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

public class AdvisoryNoticeFragment$$ViewBinder<T extends AdvisoryNoticeFragment>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.title,
				"field 'mTitle'");
		target.mTitle = (TitleViewNew) finder.castView(view, R.id.title,
				"field 'mTitle'");
		view = (View) finder.findRequiredView(source,
				R.id.advisory_ptr_content, "field 'mPtrFrameLayout'");
		target.mPtrFrameLayout = (PtrFrameLayout) finder.castView(view,
				R.id.advisory_ptr_content, "field 'mPtrFrameLayout'");
		view = (View) finder.findRequiredView(source,
				R.id.advisory_listView, "field 'mListView'");
		target.mListView = (PageListView) finder.castView(view,
				R.id.advisory_listView, "field 'mListView'");
	}

	@Override
	public void unbind(T target) {
		target.mTitle = null;
		target.mPtrFrameLayout = null;
		target.mListView = null;
	}
}
