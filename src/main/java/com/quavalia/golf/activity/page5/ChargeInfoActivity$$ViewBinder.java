/*
 * Binds the single TextView field txt_info of the charge success screen to charge_success_info,
 * failing if that view is missing, and unbind clears it.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class ChargeInfoActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.ChargeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charge_success_info, "field 'txt_info'");
    target.txt_info = finder.castView(view, R.id.charge_success_info, "field 'txt_info'");
  }

  @Override public void unbind(T target) {
    target.txt_info = null;
  }
}
