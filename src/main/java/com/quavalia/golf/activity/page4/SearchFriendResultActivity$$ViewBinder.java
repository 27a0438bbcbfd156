/*
 * Binds the list view with id common_listview, which must be present, into the activity's
 * mListView field, and unbind sets that field back to null.
 */
package com.quavalia.golf.activity.page4;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class SearchFriendResultActivity$$ViewBinder<T extends SearchFriendResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.common_listview, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
