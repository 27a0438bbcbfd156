/*
 * Connects the views of the post details screen to the fields of BallBarDetailsActivity by
 * resource id, and disconnects them again. bind looks up each id in the given source and stores
 * the view, cast to the field's declared type, in the matching target field. unbind sets each of
 * those fields back to null. Activity code that reads these fields needs bind to have run first,
 * and any read after unbind gets null.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class BallBarDetailsActivity$$ViewBinder<T extends com.quavalia.golf.activity.page2.BallBarDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through ButterKnife's Finder, which resolves the id against source.
   * findRequiredView throws if the id is absent, and its message names the quoted field
   * description. A layout that lacks any one of these ids therefore stops binding at that point
   * instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each view is stored in its field before the next
    // lookup overwrites the local.
    View view;
    view = finder.findRequiredView(source, R.id.details_ballbar_titleview, "field 'viewTitle'");
    // castView casts the found view to the target field's type. If the layout declares a different
    // widget class for this id, it raises an exception that names the same field, not a bare
    // ClassCastException.
    target.viewTitle = finder.castView(view, R.id.details_ballbar_titleview, "field 'viewTitle'");
    view = finder.findRequiredView(source, R.id.details_ballbar_list_comment, "field 'listViewComment'");
    target.listViewComment = finder.castView(view, R.id.details_ballbar_list_comment, "field 'listViewComment'");
    // The pull-to-refresh container. The activity installs its refresh handler on this field
    // during initActivity, so the field must be bound before then.
    view = finder.findRequiredView(source, R.id.pull_refresh_view, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.pull_refresh_view, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.details_ballbar_linear_collect, "field 'viewCollect'");
    target.viewCollect = finder.castView(view, R.id.details_ballbar_linear_collect, "field 'viewCollect'");
    view = finder.findRequiredView(source, R.id.details_ballbar_linear_commont, "field 'viewCommont'");
    target.viewCommont = finder.castView(view, R.id.details_ballbar_linear_commont, "field 'viewCommont'");
    view = finder.findRequiredView(source, R.id.details_ballbar_linear_praise, "field 'viewPraise'");
    target.viewPraise = finder.castView(view, R.id.details_ballbar_linear_praise, "field 'viewPraise'");
    // The author-row views bound from here on (portrait, name, send time, text, location and
    // delete icon) are filled from the post in reFreshUI and get their click handlers in
    // initListener.
    view = finder.findRequiredView(source, R.id.ballbar_img_portrait, "field 'img_portrait'");
    target.img_portrait = finder.castView(view, R.id.ballbar_img_portrait, "field 'img_portrait'");
    view = finder.findRequiredView(source, R.id.ballbar_txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.ballbar_txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.ballbar_txt_sendtime, "field 'txt_sendTime'");
    target.txt_sendTime = finder.castView(view, R.id.ballbar_txt_sendtime, "field 'txt_sendTime'");
    view = finder.findRequiredView(source, R.id.ballbar_txt_content, "field 'txt_content'");
    target.txt_content = finder.castView(view, R.id.ballbar_txt_content, "field 'txt_content'");
    // The image grid is bound as the app's CaculSizeGridView type, and the cast checks against
    // that class.
    view = finder.findRequiredView(source, R.id.ballbar_gridview, "field 'images_gridView'");
    target.images_gridView = finder.castView(view, R.id.ballbar_gridview, "field 'images_gridView'");
    view = finder.findRequiredView(source, R.id.ballbar_txt_location, "field 'txt_location'");
    target.txt_location = finder.castView(view, R.id.ballbar_txt_location, "field 'txt_location'");
    view = finder.findRequiredView(source, R.id.ballbar_img_delete, "field 'img_delete'");
    target.img_delete = finder.castView(view, R.id.ballbar_img_delete, "field 'img_delete'");
    view = finder.findRequiredView(source, R.id.details_ballbar_txt_commoncounts, "field 'txt_commentnum'");
    target.txt_commentnum = finder.castView(view, R.id.details_ballbar_txt_commoncounts, "field 'txt_commentnum'");
    // Two tab rows are bound: this inline group with its three buttons and cursor, and a second
    // set with _top ids further down. The activity keeps both rows on the same selected tab.
    view = finder.findRequiredView(source, R.id.view_details_radiogroup, "field 'radioGroupApply'");
    target.radioGroupApply = finder.castView(view, R.id.view_details_radiogroup, "field 'radioGroupApply'");
    view = finder.findRequiredView(source, R.id.view_details_radio_btn_comment, "field 'radioBtnComment'");
    target.radioBtnComment = finder.castView(view, R.id.view_details_radio_btn_comment, "field 'radioBtnComment'");
    view = finder.findRequiredView(source, R.id.view_details_radio_btn_praise, "field 'radioBtnpraise'");
    target.radioBtnpraise = finder.castView(view, R.id.view_details_radio_btn_praise, "field 'radioBtnpraise'");
    view = finder.findRequiredView(source, R.id.view_details_radio_btn_red_envelopes, "field 'radioBtnRed'");
    target.radioBtnRed = finder.castView(view, R.id.view_details_radio_btn_red_envelopes, "field 'radioBtnRed'");
    // The emoji panel and the text box it inserts into. The activity switches between the panel
    // and the soft keyboard, and deletes inserted emoji as whole units.
    view = finder.findRequiredView(source, R.id.details_ballbar_view_faceview, "field 'view_Face'");
    target.view_Face = finder.castView(view, R.id.details_ballbar_view_faceview, "field 'view_Face'");
    view = finder.findRequiredView(source, R.id.details_ballbar_et_content, "field 'edit_Content'");
    target.edit_Content = finder.castView(view, R.id.details_ballbar_et_content, "field 'edit_Content'");
    view = finder.findRequiredView(source, R.id.details_ballbar_btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.details_ballbar_btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.details_ballbar_txt_praisecounts, "field 'txt_praisecounts'");
    target.txt_praisecounts = finder.castView(view, R.id.details_ballbar_txt_praisecounts, "field 'txt_praisecounts'");
    view = finder.findRequiredView(source, R.id.details_ballbar_img_praise, "field 'img_praise'");
    target.img_praise = finder.castView(view, R.id.details_ballbar_img_praise, "field 'img_praise'");
    view = finder.findRequiredView(source, R.id.ballbar_btn_addfriend, "field 'btn_addfriend'");
    target.btn_addfriend = finder.castView(view, R.id.ballbar_btn_addfriend, "field 'btn_addfriend'");
    view = finder.findRequiredView(source, R.id.ballbar_txt_addfriend, "field 'txt_addfriend'");
    target.txt_addfriend = finder.castView(view, R.id.ballbar_txt_addfriend, "field 'txt_addfriend'");
    view = finder.findRequiredView(source, R.id.details_ballbar_txt_collectcounts, "field 'txt_collectcounts'");
    target.txt_collectcounts = finder.castView(view, R.id.details_ballbar_txt_collectcounts, "field 'txt_collectcounts'");
    view = finder.findRequiredView(source, R.id.details_ballbar_img_collect, "field 'img_collect'");
    target.img_collect = finder.castView(view, R.id.details_ballbar_img_collect, "field 'img_collect'");
    view = finder.findRequiredView(source, R.id.details_ballbar_linear_type, "field 'linear_type'");
    target.linear_type = finder.castView(view, R.id.details_ballbar_linear_type, "field 'linear_type'");
    view = finder.findRequiredView(source, R.id.details_ballbar_img_face, "field 'img_face'");
    target.img_face = finder.castView(view, R.id.details_ballbar_img_face, "field 'img_face'");
    view = finder.findRequiredView(source, R.id.details_ballbar_txt_tips, "field 'txt_Tips'");
    target.txt_Tips = finder.castView(view, R.id.details_ballbar_txt_tips, "field 'txt_Tips'");
    view = finder.findRequiredView(source, R.id.details_ballbar_LinearLayout_details, "field 'linear_Bottom'");
    target.linear_Bottom = finder.castView(view, R.id.details_ballbar_LinearLayout_details, "field 'linear_Bottom'");
    view = finder.findRequiredView(source, R.id.details_ballbar_list_praise, "field 'listViewPraise'");
    target.listViewPraise = finder.castView(view, R.id.details_ballbar_list_praise, "field 'listViewPraise'");
    view = finder.findRequiredView(source, R.id.details_ballbar_list_rad, "field 'listView_radEnvelope'");
    target.listView_radEnvelope = finder.castView(view, R.id.details_ballbar_list_rad, "field 'listView_radEnvelope'");
    // This cursor and the top row's cursor both get their width set to the screen width divided by
    // the number of visible tabs.
    view = finder.findRequiredView(source, R.id.cursor, "field 'img_Cursor'");
    target.img_Cursor = finder.castView(view, R.id.cursor, "field 'img_Cursor'");
    view = finder.findRequiredView(source, R.id.details_ballbar_radiogroup_sign_up_top, "field 'radioGroupApplyTop'");
    target.radioGroupApplyTop = finder.castView(view, R.id.details_ballbar_radiogroup_sign_up_top, "field 'radioGroupApplyTop'");
    view = finder.findRequiredView(source, R.id.details_ballbar_radio_btn_comment_top, "field 'radioBtnCommentTop'");
    target.radioBtnCommentTop = finder.castView(view, R.id.details_ballbar_radio_btn_comment_top, "field 'radioBtnCommentTop'");
    view = finder.findRequiredView(source, R.id.details_ballbar_radio_btn_praise_top, "field 'radioBtnApplyTop'");
    target.radioBtnApplyTop = finder.castView(view, R.id.details_ballbar_radio_btn_praise_top, "field 'radioBtnApplyTop'");
    // This button belongs to the top row even though its id uses the view_details_ prefix. The
    // activity tells the rows apart by field, not by id prefix.
    view = finder.findRequiredView(source, R.id.view_details_radio_btn_red_envelopes_top, "field 'radioBtnEvnelope'");
    target.radioBtnEvnelope = finder.castView(view, R.id.view_details_radio_btn_red_envelopes_top, "field 'radioBtnEvnelope'");
    view = finder.findRequiredView(source, R.id.details_ballbar_cursor_top, "field 'imgCursorTop'");
    target.imgCursorTop = finder.castView(view, R.id.details_ballbar_cursor_top, "field 'imgCursorTop'");
    // The header include and the scroll container. The scroll view is also the content that the
    // pull-to-refresh check tests before a pull may start.
    view = finder.findRequiredView(source, R.id.include_details_ballbar_headbar, "field 'view_include'");
    target.view_include = finder.castView(view, R.id.include_details_ballbar_headbar, "field 'view_include'");
    view = finder.findRequiredView(source, R.id.details_ballbar_scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.details_ballbar_scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.details_ballbar_view_top, "field 'view_top'");
    target.view_top = finder.castView(view, R.id.details_ballbar_view_top, "field 'view_top'");
    // The video container field is declared as plain View, so the found view is assigned directly
    // and no castView type check is needed.
    view = finder.findRequiredView(source, R.id.ballbar_vedio_lay, "field 'vedioLay'");
    target.vedioLay = view;
    view = finder.findRequiredView(source, R.id.ballbar_img_vedio, "field 'img_vedio'");
    target.img_vedio = finder.castView(view, R.id.ballbar_img_vedio, "field 'img_vedio'");
    view = finder.findRequiredView(source, R.id.ballbar_img_vedio_icon, "field 'img_vedio_icon'");
    target.img_vedio_icon = finder.castView(view, R.id.ballbar_img_vedio_icon, "field 'img_vedio_icon'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order, so the activity holds no view
   * references after this call. Nothing here removes the listeners or adapters that the activity
   * set on those views.
   */
  @Override public void unbind(T target) {
    target.viewTitle = null;
    target.listViewComment = null;
    target.mPtrFrameLayout = null;
    target.viewCollect = null;
    target.viewCommont = null;
    target.viewPraise = null;
    target.img_portrait = null;
    target.txt_name = null;
    target.txt_sendTime = null;
    target.txt_content = null;
    target.images_gridView = null;
    target.txt_location = null;
    target.img_delete = null;
    target.txt_commentnum = null;
    target.radioGroupApply = null;
    target.radioBtnComment = null;
    target.radioBtnpraise = null;
    target.radioBtnRed = null;
    target.view_Face = null;
    target.edit_Content = null;
    target.btn_submit = null;
    target.txt_praisecounts = null;
    target.img_praise = null;
    target.btn_addfriend = null;
    target.txt_addfriend = null;
    target.txt_collectcounts = null;
    target.img_collect = null;
    target.linear_type = null;
    target.img_face = null;
    target.txt_Tips = null;
    target.linear_Bottom = null;
    target.listViewPraise = null;
    target.listView_radEnvelope = null;
    target.img_Cursor = null;
    target.radioGroupApplyTop = null;
    target.radioBtnCommentTop = null;
    target.radioBtnApplyTop = null;
    target.radioBtnEvnelope = null;
    target.imgCursorTop = null;
    target.view_include = null;
    target.scrollview = null;
    target.view_top = null;
    target.vedioLay = null;
    target.img_vedio = null;
    target.img_vedio_icon = null;
  }
}
