/*
 * Binds the five annotated views of MatchActivityDetailsActivity to the layout's views and clears
 * them again on unbind. findRequiredView fails when an id is absent, so each field either gets its
 * view or binding stops.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.TitleViewNew;

public class MatchActivityDetailsActivity$$ViewBinder<T extends com.quavalia.golf.activity.page1.MatchActivityDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView checks that the found view fits the field's type.
    target.mTitle = (TitleViewNew) finder.castView(view, R.id.title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.match_details_webview, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.match_details_webview, "field 'mWebView'");
    view = (View) finder.findRequiredView(source, R.id.match_details_lay_apply, "field 'layApply'");
    // layApply is declared as a plain View, so it is stored without a cast.
    target.layApply = view;
    view = (View) finder.findRequiredView(source, R.id.match_details_txt_state, "field 'txtState'");
    target.txtState = (TextView) finder.castView(view, R.id.match_details_txt_state, "field 'txtState'");
    view = (View) finder.findRequiredView(source, R.id.match_details_btn_apply, "field 'btnApply'");
    target.btnApply = (Button) finder.castView(view, R.id.match_details_btn_apply, "field 'btnApply'");
  }

  /**
   * Nulling the fields drops the references so the views are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mWebView = null;
    target.layApply = null;
    target.txtState = null;
    target.btnApply = null;
  }
}
