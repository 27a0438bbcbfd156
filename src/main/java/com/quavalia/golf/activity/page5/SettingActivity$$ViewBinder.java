/*
 * Binds the six widgets of the settings screen onto the matching fields of a SettingActivity and
 * releases them again. bind looks up each view by its id and casts it to the field's type, and
 * unbind clears the same six fields.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.UISwitchButton;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout lacking any of these ids fails here instead of leaving
     * a null field for later use; the quoted field name only labels that failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.setting_switch_btn, "field 'switchBtn'");
        target.switchBtn = finder.castView(view, R.id.setting_switch_btn, "field 'switchBtn'");
        view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback'");
        target.btnFeedback = finder.castView(view, R.id.btn_feedback, "field 'btnFeedback'");
        view = finder.findRequiredView(source, R.id.btn_about, "field 'btnAbout'");
        target.btnAbout = finder.castView(view, R.id.btn_about, "field 'btnAbout'");
        view = finder.findRequiredView(source, R.id.ll_update, "field 'llUpdate'");
        target.llUpdate = finder.castView(view, R.id.ll_update, "field 'llUpdate'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
        view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
        target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
    }

    /**
     * Setting every bound field back to null drops the activity's references to the views of its
     * layout once binding ends.
     */
    @Override public void unbind(T target) {
        target.switchBtn = null;
        target.btnFeedback = null;
        target.btnAbout = null;
        target.llUpdate = null;
        target.tvVersion = null;
        target.btnExit = null;
    }
}
