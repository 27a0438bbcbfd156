/*
 * Opens the page named by the "url" extra in a WebView with JavaScript and zoom controls turned
 * on.
 */
package com.quavalia.golf.activity.page1;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;

public class CourseDetailsActivity extends BaseActivity {

    @Bind(R.id.coursedetail_webview)
    WebView mWebView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_details_course;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        // The launching Intent must carry extras. A missing "url" gives null, which is passed
        // straight to loadUrl.
        String url = getIntent().getExtras().getString("url");


        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        // Set after the zoom settings and before loadUrl, so the first layout of the page uses
        // this scale.
        mWebView.setInitialScale(39);

        mWebView.loadUrl(url);

    }
}
