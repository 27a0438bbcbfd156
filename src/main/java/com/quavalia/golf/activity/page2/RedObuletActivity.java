/*
 * Shows a web page whose URL and title come from the launching intent, under a title bar whose
 * back button finishes the activity. A cancelable waiting dialog opens before loading and closes
 * when the WebView reports a finished page. Links open in the same WebView.
 */
package com.quavalia.golf.activity.page2;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;

public class RedObuletActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_redoblut;
    }


    @Bind(R.id.order_ib_back)
    ImageView order_ib_back;
    @Bind(R.id.order_rgroup)
    TextView order_rgroup;


    private WebView mWebView;
    private String urlString;


    private ProgressDialog dialog;
    private String title;


    @Override
    public void bindBtnEvent() {
        mWebView=(WebView)findViewById(R.id.webview);

        // Both extras use keys stored as string resources, so the caller must build the intent
        // with the same resource strings.
        urlString=getIntent().getExtras().getString(getString(R.string.key_intent_policy_url));
        title=getIntent().getExtras().getString(getString(R.string.key_intent_title_url));
        order_rgroup.setText(title);
        order_ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialog= ProgressDialog.show(this,"",getResources().getString(R.string.dialog_waiting));
        dialog.setCancelable(true);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dialog.dismiss();
            }
        });
        // With an empty or null URL nothing loads, so the dialog stays open until the user cancels
        // it.
        if (!TextUtils.isEmpty(urlString)) {
            mWebView.loadUrl(urlString);
        }



    }


}
