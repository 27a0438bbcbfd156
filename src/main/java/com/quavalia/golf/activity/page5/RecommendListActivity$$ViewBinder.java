/*
 * Connects a RecommendListActivity to its views. bind finds the title bar, the paged list and the
 * pull-to-refresh frame by id in the source, casts each to its field type and assigns it to the
 * target.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class RecommendListActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.RecommendListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.common_listview, "field 'commonListview'");
        target.commonListview = finder.castView(view, R.id.common_listview, "field 'commonListview'");
        view = finder.findRequiredView(source, R.id.common_ptrLayout, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.common_ptrLayout, "field 'mPtrFrameLayout'");
    }

    /**
     * Clears all three view fields that bind set, dropping the activity's view references.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.commonListview = null;
        target.mPtrFrameLayout = null;
    }
}
