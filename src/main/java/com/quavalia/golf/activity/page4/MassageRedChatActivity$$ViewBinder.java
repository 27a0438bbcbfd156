/*
 * Attaches the red-envelope detail screen's ten widget fields to their layout views and releases
 * them. bind finds each id in source, stopping with the quoted field description if a view is
 * absent. It then casts the view to the field's declared type, including the custom
 * CircleImageView and PageListView. unbind nulls all ten fields.
 */
package com.quavalia.golf.activity.page4;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.PageListView;

public class MassageRedChatActivity$$ViewBinder<T extends MassageRedChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The back button field is looked up by order_ib_back and the list by all_order_listview, so
    // the layout must define these ids under those names.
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
    view = finder.findRequiredView(source, R.id.txt_is_show, "field 'txt_is_show'");
    target.txt_is_show = finder.castView(view, R.id.txt_is_show, "field 'txt_is_show'");
    view = finder.findRequiredView(source, R.id.rela_money_show, "field 'rela_money_show'");
    target.rela_money_show = finder.castView(view, R.id.rela_money_show, "field 'rela_money_show'");
    view = finder.findRequiredView(source, R.id.text_enevlope_money, "field 'text_enevlope_money'");
    target.text_enevlope_money = finder.castView(view, R.id.text_enevlope_money, "field 'text_enevlope_money'");
    // txt_loding is required here, although the activity changes its visibility only when the
    // envelope is not the user's own.
    view = finder.findRequiredView(source, R.id.txt_loding, "field 'txt_loding'");
    target.txt_loding = finder.castView(view, R.id.txt_loding, "field 'txt_loding'");
  }

  /**
   * This must null every field that bind set; a field left out here keeps its view referenced
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.img_head = null;
    target.enevlope_sender = null;
    target.enevlope_des = null;
    target.mListView = null;
    target.text_money_datails = null;
    target.txt_is_show = null;
    target.rela_money_show = null;
    target.text_enevlope_money = null;
    target.txt_loding = null;
  }
}
