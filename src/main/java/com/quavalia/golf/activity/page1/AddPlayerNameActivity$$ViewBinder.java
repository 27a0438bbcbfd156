/*
 * Finds the four views of the add-player screen by resource id, casts each to its field type and
 * stores it on the target activity; unbind clears the same four fields.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

public class AddPlayerNameActivity$$ViewBinder<T extends com.quavalia.golf.activity.page1.AddPlayerNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted field name
        // appears in its error message.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.ib_add_palyer, "field 'ibAddPalyer'");
        target.ibAddPalyer = (ImageButton) finder.castView(view, R.id.ib_add_palyer, "field 'ibAddPalyer'");
        view = finder.findRequiredView(source, R.id.edit_add_palyer, "field 'editAddPalyer'");
        target.editAddPalyer = (EditTextWithDel) finder.castView(view, R.id.edit_add_palyer, "field 'editAddPalyer'");
        view = finder.findRequiredView(source, R.id.palyer_name_listview, "field 'palyerNameListview'");
        target.palyerNameListview = (ListView) finder.castView(view, R.id.palyer_name_listview, "field 'palyerNameListview'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views, so they must be bound
        // again before they are used.
        target.title = null;
        target.ibAddPalyer = null;
        target.editAddPalyer = null;
        target.palyerNameListview = null;
    }
}
