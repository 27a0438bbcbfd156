/*
 * Looks up the course-detail WebView by id in the given source and stores it in mWebView. unbind
 * sets the field back to null.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class CourseDetailsActivity$$ViewBinder<T extends CourseDetailsActivity> implements ButterKnife.ViewBinder<T>{

	  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	    View view;
	    view = finder.findRequiredView(source, R.id.coursedetail_webview, "field 'mWebView'");
	    target.mWebView = (WebView) finder.castView(view, R.id.coursedetail_webview, "field 'mWebView'");
	  }

	  public void unbind(T target) {
	    target.mWebView = null;
	  }
	}
