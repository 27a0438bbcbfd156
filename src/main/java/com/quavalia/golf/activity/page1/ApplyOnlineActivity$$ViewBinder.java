/*
 * Finds the six views of the online application form by resource id: the name and phone inputs,
 * the etApplyVerge input, two CustomItemLayout rows for sex and city, and the submit button. Each
 * view is cast to its field type and stored on the target activity, and unbind clears all six.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.CustomItemLayout;

public class ApplyOnlineActivity$$ViewBinder<T extends com.quavalia.golf.activity.page1.ApplyOnlineActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails if the id is missing from source, and the quoted field name appears in
        // the error text.
        view = finder.findRequiredView(source, R.id.apply_user_name, "field 'applyName'");
        target.applyName = (EditText) finder.castView(view, R.id.apply_user_name, "field 'applyName'");
        view = finder.findRequiredView(source, R.id.apply_view_sex, "field 'applySex'");
        target.applySex = (CustomItemLayout) finder.castView(view, R.id.apply_view_sex, "field 'applySex'");
        view = finder.findRequiredView(source, R.id.apply_user_phone, "field 'applyPhonenum'");
        target.applyPhonenum = (EditText) finder.castView(view, R.id.apply_user_phone, "field 'applyPhonenum'");
        view = finder.findRequiredView(source, R.id.apply_view_city, "field 'applyCity'");
        target.applyCity = (CustomItemLayout) finder.castView(view, R.id.apply_view_city, "field 'applyCity'");
        view = finder.findRequiredView(source, R.id.apply_view_verge, "field 'etApplyVerge'");
        target.etApplyVerge = (EditText) finder.castView(view, R.id.apply_view_verge, "field 'etApplyVerge'");
        view = finder.findRequiredView(source, R.id.btn_apply_online, "field 'btnApply'");
        target.btnApply = (Button) finder.castView(view, R.id.btn_apply_online, "field 'btnApply'");
    }

    @Override public void unbind(T target) {
        // Clearing every field releases the views, and the activity must not touch them until bind
        // runs again.
        target.applyName = null;
        target.applySex = null;
        target.applyPhonenum = null;
        target.applyCity = null;
        target.etApplyVerge = null;
        target.btnApply = null;
    }
}
