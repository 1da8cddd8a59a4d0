/*
 * Loads the page named by the "url" extra into the layout's WebView with JavaScript on; setting a
 * plain WebViewClient keeps followed links inside this view rather than handing them to a browser.
 */
package com.velbevel.NetEducation.activity.course;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velbevel.NetEducation.base.BaseActivty;
import com.seition.cloud.pro.guxiao.R;

/**
 * Shows a web section: the page of the "url" extra.
 */
public class X5WebViewActivity extends BaseActivty {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected String getContent() {
        return "课时详情";
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
