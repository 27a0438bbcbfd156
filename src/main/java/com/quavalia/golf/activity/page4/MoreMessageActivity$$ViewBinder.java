/*
 * Binds the message-settings switch and the two action buttons of MoreMessageActivity by id,
 * casting each to its field type, and clears them on unbind. A missing id or a wrong view type
 * makes bind fail.
 */
package com.quavalia.golf.activity.page4;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.UISwitchButton;

public class MoreMessageActivity$$ViewBinder<T extends MoreMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The switch must be a UISwitchButton in the layout, and both buttons must be Button views.
    view = finder.findRequiredView(source, R.id.msg_info_switch_btn, "field 'usbMsgInfo'");
    target.usbMsgInfo = finder.castView(view, R.id.msg_info_switch_btn, "field 'usbMsgInfo'");
    view = finder.findRequiredView(source, R.id.btn_lookat_userinfo, "field 'btnUserinfo'");
    target.btnUserinfo = finder.castView(view, R.id.btn_lookat_userinfo, "field 'btnUserinfo'");
    view = finder.findRequiredView(source, R.id.btn_del_history, "field 'btnDelHistory'");
    target.btnDelHistory = finder.castView(view, R.id.btn_del_history, "field 'btnDelHistory'");
  }

  @Override public void unbind(T target) {
    target.usbMsgInfo = null;
    target.btnUserinfo = null;
    target.btnDelHistory = null;
  }
}
