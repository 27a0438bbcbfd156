/*
 * Binds the twelve widgets of the order detail screen into the activity's fields and clears them
 * again. Nine fields are TextViews, one is a CustomItemLayout and two are Buttons, and castView
 * converts each found view to the type its field declares. Every lookup is required, so the layout
 * must contain each of these ids. unbind nulls the same twelve fields so the activity keeps no
 * view references.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.CustomItemLayout;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and a failure aborts binding with a message naming the field, such
   * as 'textInfo'. Fields already bound at that point stay set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_detail_textinfo, "field 'textInfo'");
    target.textInfo = finder.castView(view, R.id.order_detail_textinfo, "field 'textInfo'");
    view = finder.findRequiredView(source, R.id.order_detail_text_price, "field 'textOrderPrice'");
    target.textOrderPrice = finder.castView(view, R.id.order_detail_text_price, "field 'textOrderPrice'");
    view = finder.findRequiredView(source, R.id.order_detail_text_time, "field 'textOrderPlayTime'");
    target.textOrderPlayTime = finder.castView(view, R.id.order_detail_text_time, "field 'textOrderPlayTime'");
    view = finder.findRequiredView(source, R.id.order_detail_text_player, "field 'textOrderPlayer'");
    target.textOrderPlayer = finder.castView(view, R.id.order_detail_text_player, "field 'textOrderPlayer'");
    view = finder.findRequiredView(source, R.id.order_detail_text_telphone, "field 'textOrderPlayerTel'");
    target.textOrderPlayerTel = finder.castView(view, R.id.order_detail_text_telphone, "field 'textOrderPlayerTel'");
    view = finder.findRequiredView(source, R.id.order_detail_text_price_content, "field 'textOrderPlayPriceContent'");
    target.textOrderPlayPriceContent = finder.castView(view, R.id.order_detail_text_price_content, "field 'textOrderPlayPriceContent'");
    view = finder.findRequiredView(source, R.id.order_detail_text_order_nums, "field 'textOrderNums'");
    target.textOrderNums = finder.castView(view, R.id.order_detail_text_order_nums, "field 'textOrderNums'");
    view = finder.findRequiredView(source, R.id.order_detail_text_seller, "field 'textOrderSeller'");
    target.textOrderSeller = finder.castView(view, R.id.order_detail_text_seller, "field 'textOrderSeller'");
    view = finder.findRequiredView(source, R.id.order_detail_text_payment, "field 'textOrderPayment'");
    target.textOrderPayment = finder.castView(view, R.id.order_detail_text_payment, "field 'textOrderPayment'");
    // The ballpark row is a CustomItemLayout rather than a TextView; the activity sets its left
    // text and click listener.
    view = finder.findRequiredView(source, R.id.item_ballpark_name, "field 'itemBallParkName'");
    target.itemBallParkName = finder.castView(view, R.id.item_ballpark_name, "field 'itemBallParkName'");
    // Both buttons are bound so the activity can attach click listeners and change the cancel
    // button's label.
    view = finder.findRequiredView(source, R.id.order_btn_cancel, "field 'btnCancelOrder'");
    target.btnCancelOrder = finder.castView(view, R.id.order_btn_cancel, "field 'btnCancelOrder'");
    view = finder.findRequiredView(source, R.id.order_btn_servicer, "field 'btnCallServicer'");
    target.btnCallServicer = finder.castView(view, R.id.order_btn_servicer, "field 'btnCallServicer'");
  }

  /**
   * Clears every field that bind sets, including the two buttons whose listeners were attached by
   * the activity.
   */
  @Override public void unbind(T target) {
    target.textInfo = null;
    target.textOrderPrice = null;
    target.textOrderPlayTime = null;
    target.textOrderPlayer = null;
    target.textOrderPlayerTel = null;
    target.textOrderPlayPriceContent = null;
    target.textOrderNums = null;
    target.textOrderSeller = null;
    target.textOrderPayment = null;
    target.itemBallParkName = null;
    target.btnCancelOrder = null;
    target.btnCallServicer = null;
  }
}
