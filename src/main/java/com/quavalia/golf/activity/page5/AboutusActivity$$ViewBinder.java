/*
 * Binds the required view with id tv_version into the activity's tvVersion field, and unbind sets
 * that field back to null.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class AboutusActivity$$ViewBinder<T extends AboutusActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    }

    @Override
    public void unbind(T target) {
        target.tvVersion = null;
    }
}
