/*
 * Binds the red envelope record screen's views for ButterKnife. bind looks up each of ten view ids
 * in the source, casts the view to the declared field type and stores it on the activity, and
 * unbind sets the same ten fields back to null. Each lookup goes through findRequiredView and
 * castView, so a layout that lacks an id, or holds a view of another type, makes binding fail with
 * a message naming the field.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.PageListView;

/**
 * Generic over the activity and its subclasses, so the same field assignments serve any of them.
 */
public class RedEnvelopeRecordActivity$$ViewBinder<T extends RedEnvelopeRecordActivity>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup, and each found view is cast and stored before the next
    // lookup overwrites it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.mine_img_head, "field 'img_head'");
    target.img_head = (CircleImageView) finder.castView(view, R.id.mine_img_head, "field 'img_head'");
    view = (View) finder.findRequiredView(source, R.id.text_enevlope_sender, "field 'enevlope_sender'");
    target.enevlope_sender = (TextView) finder
            .castView(view, R.id.text_enevlope_sender, "field 'enevlope_sender'");
    view = (View) finder.findRequiredView(source, R.id.text_enevlope_des, "field 'enevlope_des'");
    target.enevlope_des = (TextView) finder.castView(view, R.id.text_enevlope_des, "field 'enevlope_des'");
    view = (View) finder.findRequiredView(source, R.id.text_enevlope_money, "field 'enevlope_money'");
    target.enevlope_money = (TextView) finder.castView(view, R.id.text_enevlope_money, "field 'enevlope_money'");
    // The title field is filled from the order_rgroup id, the same id the web page screen uses for
    // its own title text.
    view = (View) finder.findRequiredView(source, R.id.order_rgroup, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.order_rgroup, "field 'titleName'");
    view = (View) finder.findRequiredView(source, R.id.txt_loding, "field 'txt_loding'");
    target.txt_loding = (TextView) finder.castView(view, R.id.txt_loding, "field 'txt_loding'");
    view = (View) finder.findRequiredView(source, R.id.order_ib_back, "field 'order_ib_back'");
    target.order_ib_back = (ImageView) finder.castView(view, R.id.order_ib_back, "field 'order_ib_back'");
    view = (View) finder.findRequiredView(source, R.id.text_enevlope_money_datails, "field 'textRedNumsDes'");
    target.textRedNumsDes = (TextView) finder
            .castView(view, R.id.text_enevlope_money_datails, "field 'textRedNumsDes'");
    view = (View) finder.findRequiredView(source, R.id.all_order_listview, "field 'mListView'");
    target.mListView = (PageListView) finder.castView(view, R.id.all_order_listview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.txt_is_show, "field 'txt_is_show'");
    target.txt_is_show = (TextView) finder.castView(view, R.id.txt_is_show, "field 'txt_is_show'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no view references after unbinding and
   * any later access sees null.
   */
  @Override
  public void unbind(T target) {

    target.img_head = null;
    target.enevlope_sender = null;
    target.enevlope_des = null;
    target.enevlope_money = null;
    target.titleName = null;
    target.txt_loding = null;
    target.order_ib_back = null;
    target.textRedNumsDes = null;
    target.mListView = null;
    target.txt_is_show = null;
  }
}
