/*
 * Finds the ten views of MyMonryDetailsActivity by resource id, casts each to the type of its
 * field and stores it there. unbind sets the same ten fields back to null.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.PageListView;

public class MyMonryDetailsActivity$$ViewBinder<T extends MyMonryDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. An id missing from the layout, or a view whose type does not match
   * the field, fails with an error naming the field given in the quoted description.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button's id is stored in the field named mTitleView, which the activity uses as its
    // close button.
    view = finder.findRequiredView(source, R.id.order_ib_back, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.order_ib_back, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.mine_img_head, "field 'img_head'");
    target.img_head = finder.castView(view, R.id.mine_img_head, "field 'img_head'");
    // Both envelope text views use the "enevlope" spelling in their ids and their fields alike. A
    // rename must change the layout, this binder and the activity together.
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
    view = finder.findRequiredView(source, R.id.txt_loding, "field 'txt_loding'");
    target.txt_loding = finder.castView(view, R.id.txt_loding, "field 'txt_loding'");
    view = finder.findRequiredView(source, R.id.txt_ping, "field 'txt_ping'");
    target.txt_ping = finder.castView(view, R.id.txt_ping, "field 'txt_ping'");
    view = finder.findRequiredView(source, R.id.rela_money_show, "field 'rela_money_show'");
    target.rela_money_show = finder.castView(view, R.id.rela_money_show, "field 'rela_money_show'");
  }

  /**
   * Runs when binding ends and releases every view reference, so the activity no longer holds its
   * old layout.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.img_head = null;
    target.enevlope_sender = null;
    target.enevlope_des = null;
    target.mListView = null;
    target.text_money_datails = null;
    target.text_enevlope_money = null;
    target.txt_loding = null;
    target.txt_ping = null;
    target.rela_money_show = null;
  }
}
