/*
 * Loads the full address from the "urlId" extra into a WebView with JavaScript enabled. It starts
 * with a default title and replaces it with each non-null page title the page reports.
 */
package com.quavalia.golf.activity.page1;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.view.TitleViewNew;

/**
 * 网页详情：加载urlId给出的完整地址（广告、常见问题、学院课程），标题取网页标题
 */
public class WebViewDetailActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleViewNew mTitle;
    @Bind(R.id.webview_detail)
    WebView mWebView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview_detail;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        mTitle.setBackBtn();
        mTitle.setTitle(R.string.webview_detail_title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (NotNull.isNotNull(title)) {
                    mTitle.setTitle(title);
                }
            }
        });
        Bundle extras = getIntent().getExtras();
        // With no extras, or with a "urlId" that fails the NotNull check, the page stays blank.
        if (extras != null && NotNull.isNotNull(extras.getString("urlId"))) {
            mWebView.loadUrl(extras.getString("urlId"));
        }
    }
}
