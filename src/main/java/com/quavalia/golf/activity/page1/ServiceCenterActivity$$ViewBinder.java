/*
 * Connects the five view fields of a ServiceCenterActivity to the views with the matching ids in
 * the given source, and nulls them on unbind. For each id, findRequiredView finds the view and
 * castView checks it against the field's type. The quoted field name appears in the Butter Knife
 * error if a view is missing.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.DrawableCenterTextView;

public class ServiceCenterActivity$$ViewBinder<T extends ServiceCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are bound in layout order, and a missing required id stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.service_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.service_img_public_code, "field 'serviceImgPublicCode'");
    target.serviceImgPublicCode = (ImageView) finder.castView(view, R.id.service_img_public_code, "field 'serviceImgPublicCode'");
    view = finder.findRequiredView(source, R.id.service_img_book_code, "field 'serviceImgBookCode'");
    target.serviceImgBookCode = (ImageView) finder.castView(view, R.id.service_img_book_code, "field 'serviceImgBookCode'");
    view = finder.findRequiredView(source, R.id.service_btn_telephone, "field 'btnServiceTel'");
    target.btnServiceTel = (DrawableCenterTextView) finder.castView(view, R.id.service_btn_telephone, "field 'btnServiceTel'");
    view = finder.findRequiredView(source, R.id.service_btn_online_servicer, "field 'btnServiceOnline'");
    target.btnServiceOnline = (DrawableCenterTextView) finder.castView(view, R.id.service_btn_online_servicer, "field 'btnServiceOnline'");
  }

  /**
   * Clears the same five fields bind assigned, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.serviceImgPublicCode = null;
    target.serviceImgBookCode = null;
    target.btnServiceTel = null;
    target.btnServiceOnline = null;
  }
}
