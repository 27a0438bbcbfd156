/*
 * Binds the two views AllOrdersFragment needs, found by id in the given source, into its mListView
 * and mPtrFrameLayout fields. unbind sets both fields back to null.
 */
package com.quavalia.golf.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class AllOrdersFragment$$ViewBinder<T extends AllOrdersFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // ButterKnife's findRequiredView throws if the id is absent, and the quoted field name
        // appears in that error message.
        View view = finder.findRequiredView(source, R.id.all_order_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.all_order_listview, "field 'mListView'");

        View view2 = finder.findRequiredView(source, R.id.all_orders_ptrframelayout_content, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view2, R.id.all_orders_ptrframelayout_content, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mPtrFrameLayout = null;
    }
}
