/*
 * Butter Knife binder for ModifUserInfoActivity. bind finds the title bar, edit box and label by
 * id and fails if any of them is missing; unbind clears the same three fields.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

public class ModifUserInfoActivity$$ViewBinder<T extends ModifUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.nickname_edit_name, "field 'editNickName'");
    target.editNickName = finder.castView(view, R.id.nickname_edit_name, "field 'editNickName'");
    view = finder.findRequiredView(source, R.id.text_info, "field 'txtInfo'");
    target.txtInfo = finder.castView(view, R.id.text_info, "field 'txtInfo'");
  }

  /**
   * Drops the three view references set by bind; the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.editNickName = null;
    target.txtInfo = null;
  }
}
