/*
 * Connects the detail activity's seven widget fields to views in its layout and clears them again.
 * bind looks up each id in source through the finder, which fails with the quoted field
 * description if a required view is absent, then casts the view to the field's declared type;
 * unbind sets the same seven fields back to null so the activity no longer holds the views.
 */
package com.quavalia.golf.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class DetailUserInfoActivity$$ViewBinder<T extends DetailUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast pair must use the id from the matching Bind annotation in the activity.
   * Adding a bound field means adding a pair here and a null assignment in unbind.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_detail_img_head_pic, "field 'imgHeadPort'");
    target.imgHeadPort = finder.castView(view, R.id.msg_detail_img_head_pic, "field 'imgHeadPort'");
    view = finder.findRequiredView(source, R.id.msg_detail_text_username, "field 'textUserName'");
    target.textUserName = finder.castView(view, R.id.msg_detail_text_username, "field 'textUserName'");
    view = finder.findRequiredView(source, R.id.msg_detail_img_sex, "field 'imgSex'");
    target.imgSex = finder.castView(view, R.id.msg_detail_img_sex, "field 'imgSex'");
    view = finder.findRequiredView(source, R.id.msg_detail_text_dis, "field 'textDisDes'");
    target.textDisDes = finder.castView(view, R.id.msg_detail_text_dis, "field 'textDisDes'");
    view = finder.findRequiredView(source, R.id.msg_detail_text_address, "field 'textAddressCity'");
    target.textAddressCity = finder.castView(view, R.id.msg_detail_text_address, "field 'textAddressCity'");
    view = finder.findRequiredView(source, R.id.msg_detail_btn_add_friend, "field 'btnAddFriend'");
    target.btnAddFriend = finder.castView(view, R.id.msg_detail_btn_add_friend, "field 'btnAddFriend'");
    view = finder.findRequiredView(source, R.id.msg_detail_btn_send_msg, "field 'btnSendMsg'");
    target.btnSendMsg = finder.castView(view, R.id.msg_detail_btn_send_msg, "field 'btnSendMsg'");
  }

  @Override public void unbind(T target) {
    target.imgHeadPort = null;
    target.textUserName = null;
    target.imgSex = null;
    target.textDisDes = null;
    target.textAddressCity = null;
    target.btnAddFriend = null;
    target.btnSendMsg = null;
  }
}
