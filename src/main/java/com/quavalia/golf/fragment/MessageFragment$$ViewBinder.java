/*
 * Copies four views out of the fragment's inflated layout into its fields and clears them again on
 * unbind, following Butter Knife's generated-binder contract.
 */
package com.quavalia.golf.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.EditTextWithDel;

public class MessageFragment$$ViewBinder<T extends com.quavalia.golf.fragment.MessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is looked up as required and cast to the type of the target field; the quoted
        // field text is what Butter Knife names in its error when a view is missing or has the
        // wrong type.
        view = finder.findRequiredView(source, R.id.ib_btn_right_add, "field 'ibBtnSearch'");
        target.ibBtnSearch = finder.castView(view, R.id.ib_btn_right_add, "field 'ibBtnSearch'");
        view = finder.findRequiredView(source, R.id.ib_btn_right_friend, "field 'ibBtnAddContacts'");
        target.ibBtnAddContacts = finder.castView(view, R.id.ib_btn_right_friend, "field 'ibBtnAddContacts'");
        view = finder.findRequiredView(source, R.id.message_listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.message_listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ballpark_friend_edit_find, "field 'mEdit'");
        target.mEdit = finder.castView(view, R.id.ballpark_friend_edit_find, "field 'mEdit'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the target holds no view references afterwards.
        target.ibBtnSearch = null;
        target.ibBtnAddContacts = null;
        target.mListView = null;
        target.mEdit = null;
    }
}
