/*
 * Binds the two buttons of PaySuccessInfoActivity: bind finds each required view in source by id
 * and casts it into the matching target field, and fails with the quoted field name if a view is
 * absent.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class PaySuccessInfoActivity$$ViewBinder<T extends PaySuccessInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_lookat_order, "field 'btnLookatOrder'");
    target.btnLookatOrder = finder.castView(view, R.id.btn_lookat_order, "field 'btnLookatOrder'");
    view = finder.findRequiredView(source, R.id.btn_goto_home, "field 'btnBackHome'");
    target.btnBackHome = finder.castView(view, R.id.btn_goto_home, "field 'btnBackHome'");
  }

  /**
   * Clears both fields so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnLookatOrder = null;
    target.btnBackHome = null;
  }
}
