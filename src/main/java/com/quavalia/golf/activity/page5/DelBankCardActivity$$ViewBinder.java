/*
 * Binds DelBankCardActivity's bank icon, bank name, card number and delete button. bind finds each
 * required view by id in the source, casts it to the field's type and stores it on the target.
 * unbind clears all four fields so the target no longer holds the views.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class DelBankCardActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.DelBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listitem_img_bankicon, "field 'bankCardIcon'");
    target.bankCardIcon = finder.castView(view, R.id.listitem_img_bankicon, "field 'bankCardIcon'");
    view = finder.findRequiredView(source, R.id.listitem_text_bank_name, "field 'textBankCardName'");
    target.textBankCardName = finder.castView(view, R.id.listitem_text_bank_name, "field 'textBankCardName'");
    view = finder.findRequiredView(source, R.id.listitem_text_bankcard_number, "field 'textBankCardNo'");
    target.textBankCardNo = finder.castView(view, R.id.listitem_text_bankcard_number, "field 'textBankCardNo'");
    view = finder.findRequiredView(source, R.id.bankcard_btn_del, "field 'btnDel'");
    target.btnDel = finder.castView(view, R.id.bankcard_btn_del, "field 'btnDel'");
  }

  /**
   * Only the four view fields are cleared; the target's other state is left as it is.
   */
  @Override public void unbind(T target) {
    target.bankCardIcon = null;
    target.textBankCardName = null;
    target.textBankCardNo = null;
    target.btnDel = null;
  }
}
