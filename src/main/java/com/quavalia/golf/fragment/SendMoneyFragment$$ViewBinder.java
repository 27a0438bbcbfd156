/*
 * Binds the seven views of a money-sending fragment's layout to the target's fields, then clears
 * them. bind finds each view by resource id in the source, fails if it is absent, and casts it to
 * the field's type. unbind nulls the same fields, so bind must run before they are read.
 */
package com.quavalia.golf.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class SendMoneyFragment$$ViewBinder<T extends SendMoneyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming its field, so a missing id or a wrong view type
   * reports which field failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_enevlope_nums, "field 'editEnevlopeNums'");
    target.editEnevlopeNums = finder.castView(view, R.id.edittext_enevlope_nums, "field 'editEnevlopeNums'");
    view = finder.findRequiredView(source, R.id.edittext_enevlope_money, "field 'editEnevlopeMoney'");
    target.editEnevlopeMoney = finder.castView(view, R.id.edittext_enevlope_money, "field 'editEnevlopeMoney'");
    view = finder.findRequiredView(source, R.id.edittext_enevlope_des, "field 'editEnevlopeDes'");
    target.editEnevlopeDes = finder.castView(view, R.id.edittext_enevlope_des, "field 'editEnevlopeDes'");
    view = finder.findRequiredView(source, R.id.text_total_money_des, "field 'textTotalMoneyDes'");
    target.textTotalMoneyDes = finder.castView(view, R.id.text_total_money_des, "field 'textTotalMoneyDes'");
    // The id and field names differ here, so a rename on either side needs both strings changed.
    view = finder.findRequiredView(source, R.id.text_total_money_nums, "field 'textEnevlopeMoneyNumsInfo'");
    target.textEnevlopeMoneyNumsInfo = finder.castView(view, R.id.text_total_money_nums, "field 'textEnevlopeMoneyNumsInfo'");
    view = finder.findRequiredView(source, R.id.text_enevlope_total_money, "field 'textEnevlopeMoneyTotal'");
    target.textEnevlopeMoneyTotal = finder.castView(view, R.id.text_enevlope_total_money, "field 'textEnevlopeMoneyTotal'");
    view = finder.findRequiredView(source, R.id.btn_send_enevlope, "field 'btnSendEnevlope'");
    target.btnSendEnevlope = finder.castView(view, R.id.btn_send_enevlope, "field 'btnSendEnevlope'");
  }

  /**
   * Nulls exactly the fields bind set, leaving the target holding no old views.
   */
  @Override public void unbind(T target) {
    target.editEnevlopeNums = null;
    target.editEnevlopeMoney = null;
    target.editEnevlopeDes = null;
    target.textTotalMoneyDes = null;
    target.textEnevlopeMoneyNumsInfo = null;
    target.textEnevlopeMoneyTotal = null;
    target.btnSendEnevlope = null;
  }
}
