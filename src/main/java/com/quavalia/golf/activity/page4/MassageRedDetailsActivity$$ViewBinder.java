/*
 * Connects the ten view fields of MassageRedDetailsActivity to views in its inflated layout, and
 * later releases them. bind looks up each id in the source and casts the found view to the field's
 * declared type before assigning it. unbind clears the same ten fields, so bind must run before
 * the activity touches any of them.
 */
package com.quavalia.golf.activity.page4;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.PageListView;

public class MassageRedDetailsActivity$$ViewBinder<T extends MassageRedDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted field description if the id
   * is absent, and castView then fails if the view is not of the field's type. So
   * R.id.order_ib_back must be an ImageButton and R.id.all_order_listview a PageListView in this
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_ib_back, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.order_ib_back, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.mine_img_head, "field 'img_head'");
    target.img_head = finder.castView(view, R.id.mine_img_head, "field 'img_head'");
    view = finder.findRequiredView(source, R.id.text_enevlope_sender, "field 'enevlope_sender'");
    target.enevlope_sender = finder.castView(view, R.id.text_enevlope_sender, "field 'enevlope_sender'");
    view = finder.findRequiredView(source, R.id.text_enevlope_des, "field 'enevlope_des'");
    target.enevlope_des = finder.castView(view, R.id.text_enevlope_des, "field 'enevlope_des'");
    view = finder.findRequiredView(source, R.id.all_order_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.all_order_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.text_enevlope_money_datails, "field 'text_money_datails'");
    target.text_money_datails = finder.castView(view, R.id.text_enevlope_money_datails, "field 'text_money_datails'");
    view = finder.findRequiredView(source, R.id.text_enevlope_money, "field 'text_enevlope_money'");
    target.text_enevlope_money = finder.castView(view, R.id.text_enevlope_money, "field 'text_enevlope_money'");
    view = finder.findRequiredView(source, R.id.txt_is_show, "field 'txt_is_show'");
    target.txt_is_show = finder.castView(view, R.id.txt_is_show, "field 'txt_is_show'");
    view = finder.findRequiredView(source, R.id.txt_loding, "field 'txt_loding'");
    target.txt_loding = finder.castView(view, R.id.txt_loding, "field 'txt_loding'");
    view = finder.findRequiredView(source, R.id.txt_ping, "field 'txt_ping'");
    target.txt_ping = finder.castView(view, R.id.txt_ping, "field 'txt_ping'");
  }

  /**
   * Nulls every field bound above so the activity no longer holds the views after unbinding; code
   * reading these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.img_head = null;
    target.enevlope_sender = null;
    target.enevlope_des = null;
    target.mListView = null;
    target.text_money_datails = null;
    target.text_enevlope_money = null;
    target.txt_is_show = null;
    target.txt_loding = null;
    target.txt_ping = null;
  }
}
