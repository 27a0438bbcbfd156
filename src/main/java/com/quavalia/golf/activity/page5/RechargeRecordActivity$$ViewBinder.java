/*
 * Wires a RechargeRecordActivity to its views. bind finds the pull-to-refresh frame and the paged
 * list by id in the source, casts each to its field's type and stores it in the target.
 * ButterKnife fails with the quoted field name when a required view is absent.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class RechargeRecordActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.RechargeRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_rotate_header_with_text_view_frame1, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.fragment_rotate_header_with_text_view_frame1, "field 'mPtrFrameLayout'");
        view = finder.findRequiredView(source, R.id.record_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.record_listview, "field 'mListView'");
    }

    /**
     * Nulls both view fields so the activity keeps no view references after unbinding.
     */
    @Override public void unbind(T target) {
        target.mPtrFrameLayout = null;
        target.mListView = null;
    }
}
