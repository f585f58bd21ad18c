/*
 * Loads one URL into a WebView with default settings and shows a title above it.
 */
package com.example.lhp.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.lhp.R;
import com.example.lhp.base.BaseActivity;

/**
 * A project page: the "projectUrl" extra in a WebView, titled by "projectName".
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_web_title)).setText(getIntent().getStringExtra("projectName"));
        WebView webView = (WebView) findViewById(R.id.web_view);
        // The URL extra is used exactly as given; the title is set before loading starts.
        webView.loadUrl(getIntent().getStringExtra("projectUrl"));
    }
}
