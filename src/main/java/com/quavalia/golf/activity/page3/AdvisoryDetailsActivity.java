/*
 * Shows one article in a WebView, taking "url", "title" and "content" from the intent extras. The
 * title bar shows the title and has a share button. That button builds a ShareBean from the same
 * three values and hands it to ShareUtil's dialog.
 */
package com.quavalia.golf.activity.page3;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.ShareBean;
import com.quavalia.golf.utils.ShareUtil;
import com.quavalia.golf.view.TitleViewNew;

/**
 * 资讯详情：加载url给出的文章页，标题栏显示文章标题，可分享
 */
public class AdvisoryDetailsActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleViewNew mTitle;
    @Bind(R.id.advisory_details_webview)
    WebView mWebView;

    private String url;
    private String title;
    private String content;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_advisory_details;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // With no extras, all three fields stay null and the page is never loaded, but the share
        // button still builds a ShareBean from the null values.
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            content = bundle.getString("content");
        }
        mTitle.setBackBtn();
        mTitle.setTitle(title);
        mTitle.setRightBtn(getString(R.string.advisory_details_share), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(title);
                shareBean.setTextContent(content);
                shareBean.setContentUrl(url);
                ShareUtil.showShareDialog(mContext, shareBean);
            }
        });
        // JavaScript is switched on because the page is a full article page rather than static
        // text.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A default WebViewClient makes links clicked in the page load inside this WebView instead
        // of being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }
}
