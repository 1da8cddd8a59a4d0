/*
 * Opens a web page inside the app: the title bar text and the page address both come from the
 * starting intent's extras, supplied through the base class's layout, title and view hooks.
 */
package com.velbevel.NetEducation.activity.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velbevel.NetEducation.base.BaseActivty;
import com.seition.cloud.pro.guxiao.R;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class MyWebViewActivity extends BaseActivty {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected String getContent() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps loading inside this WebView instead of handing
        // them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
