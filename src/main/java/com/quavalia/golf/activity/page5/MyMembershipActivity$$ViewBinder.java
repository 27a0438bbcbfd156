/*
 * Connects the views of the membership-card screen to the matching fields of the activity through
 * ButterKnife. bind looks up each required view by resource id in the source and casts it to the
 * field's declared type. unbind sets the same twelve fields back to null. The activity's fields
 * are only usable between these two calls.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleView;

public class MyMembershipActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.MyMembershipActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView, so a layout that lacks any of these ids fails here
   * rather than leaving a null field. The quoted field name is the label used in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.membership_txt_name, "field 'textMemName'");
    target.textMemName = finder.castView(view, R.id.membership_txt_name, "field 'textMemName'");
    view = finder.findRequiredView(source, R.id.membership_txt_id, "field 'textMemCardNo'");
    target.textMemCardNo = finder.castView(view, R.id.membership_txt_id, "field 'textMemCardNo'");
    view = finder.findRequiredView(source, R.id.membership_txt_type, "field 'textMemCardType'");
    target.textMemCardType = finder.castView(view, R.id.membership_txt_type, "field 'textMemCardType'");
    view = finder.findRequiredView(source, R.id.membership_txt_nickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.membership_txt_nickname, "field 'textNickname'");
    view = finder.findRequiredView(source, R.id.member_text_use_nums, "field 'textMemUseNums'");
    target.textMemUseNums = finder.castView(view, R.id.member_text_use_nums, "field 'textMemUseNums'");
    view = finder.findRequiredView(source, R.id.membership_txt_system, "field 'textMemSys'");
    target.textMemSys = finder.castView(view, R.id.membership_txt_system, "field 'textMemSys'");
    // The field names and ids cross over here. layout_membership holds the view whose id is
    // layout_membership_use, and the next pair puts the view whose id is layout_membership into
    // membershipLayout.
    view = finder.findRequiredView(source, R.id.layout_membership_use, "field 'layout_membership'");
    target.layout_membership = finder.castView(view, R.id.layout_membership_use, "field 'layout_membership'");
    view = finder.findRequiredView(source, R.id.member_use_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.member_use_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.layout_membership, "field 'membershipLayout'");
    target.membershipLayout = finder.castView(view, R.id.layout_membership, "field 'membershipLayout'");
    view = finder.findRequiredView(source, R.id.layout_card, "field 'membershipCardLayout'");
    target.membershipCardLayout = finder.castView(view, R.id.layout_card, "field 'membershipCardLayout'");
  }

  /**
   * Clears exactly the fields that bind assigned, so after this call the activity holds no
   * reference to the bound views.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.title = null;
    target.textMemName = null;
    target.textMemCardNo = null;
    target.textMemCardType = null;
    target.textNickname = null;
    target.textMemUseNums = null;
    target.textMemSys = null;
    target.layout_membership = null;
    target.mListView = null;
    target.membershipLayout = null;
    target.membershipCardLayout = null;
  }
}
