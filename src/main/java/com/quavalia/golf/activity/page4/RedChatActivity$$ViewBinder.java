/*
 * Connects the eight view fields of RedChatActivity to views found in the inflated layout and
 * releases them again. bind resolves each id with findRequiredView and casts it with castView to
 * the field's type. unbind nulls the same eight fields, so the activity must not read them after
 * unbinding.
 */
package com.quavalia.golf.activity.page4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.TitleViewNew;

public class RedChatActivity$$ViewBinder<T extends RedChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Here R.id.ballbar_titleview must be a TitleViewNew. R.id.order_ib_back is cast to ImageView,
    // a wider type than the ImageButton the details screen expects for the same id. A missing id
    // or mismatched type makes bind fail with the quoted field description.
    view = finder.findRequiredView(source, R.id.ballbar_titleview, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.ballbar_titleview, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.mine_img_head, "field 'img_head'");
    target.img_head = finder.castView(view, R.id.mine_img_head, "field 'img_head'");
    view = finder.findRequiredView(source, R.id.text_enevlope_sender, "field 'enevlope_sender'");
    target.enevlope_sender = finder.castView(view, R.id.text_enevlope_sender, "field 'enevlope_sender'");
    view = finder.findRequiredView(source, R.id.text_enevlope_des, "field 'enevlope_des'");
    target.enevlope_des = finder.castView(view, R.id.text_enevlope_des, "field 'enevlope_des'");
    view = finder.findRequiredView(source, R.id.text_enevlope_money, "field 'enevlope_money'");
    target.enevlope_money = finder.castView(view, R.id.text_enevlope_money, "field 'enevlope_money'");
    view = finder.findRequiredView(source, R.id.text_enevlope_describe, "field 'enevlope_describe'");
    target.enevlope_describe = finder.castView(view, R.id.text_enevlope_describe, "field 'enevlope_describe'");
    view = finder.findRequiredView(source, R.id.txt_loding, "field 'txt_loding'");
    target.txt_loding = finder.castView(view, R.id.txt_loding, "field 'txt_loding'");
    view = finder.findRequiredView(source, R.id.order_ib_back, "field 'order_ib_back'");
    target.order_ib_back = finder.castView(view, R.id.order_ib_back, "field 'order_ib_back'");
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.img_head = null;
    target.enevlope_sender = null;
    target.enevlope_des = null;
    target.enevlope_money = null;
    target.enevlope_describe = null;
    target.txt_loding = null;
    target.order_ib_back = null;
  }
}
