/*
 * Connects AdvisoryDetailsActivity's title bar and web view to its mTitle and mWebView fields, and
 * unbind clears both back to null. findRequiredView fails with an error naming the field when the
 * id is absent from the layout, and castView checks that the found view has the field's type.
 */
package com.quavalia.golf.activity.page3;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.TitleViewNew;

public class AdvisoryDetailsActivity$$ViewBinder<T extends com.quavalia.golf.activity.page3.AdvisoryDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TitleViewNew) finder.castView(view, R.id.title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.advisory_details_webview, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.advisory_details_webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mWebView = null;
  }
}
