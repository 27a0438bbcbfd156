/*
 * Binds the pull-to-refresh frame and paged list view from the inflated layout into the activity's
 * fields, and clears both on unbind. Each lookup is required, so a layout lacking either id fails
 * at bind time, with the quoted field name in the error, before the cast to the field's own type.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_rotate_header_with_text_view_frame1, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.fragment_rotate_header_with_text_view_frame1, "field 'mPtrFrameLayout'");
        view = finder.findRequiredView(source, R.id.mycollect_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.mycollect_listview, "field 'mListView'");
    }

    @Override public void unbind(T target) {
        target.mPtrFrameLayout = null;
        target.mListView = null;
    }
}
