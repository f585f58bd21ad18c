/*
 * Loads the banner page into a WebView with JavaScript on. It exposes a ShareBoard to the page,
 * built from the banner, the share title and the WebView itself.
 */
package com.example.lhp.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.lhp.R;
import com.example.lhp.base.BaseActivity;
import com.example.lhp.bean.FragmentBeautyBannerBean;
import com.example.lhp.utils.share.ShareBoard;

/**
 * A banner's activity page ("activityDetailsUrl", titled "activityName"). The page opens the
 * share board by calling android.shareMessage() from JavaScript.
 */
public class ActivityWebViewShare extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_web_title)).setText(getIntent().getStringExtra("activityName"));
        WebView webView = (WebView) findViewById(R.id.web_view);
        // JavaScript has to be on for the page to reach the "android" interface.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links loading inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        ShareBoard shareBoard = new ShareBoard(this,
                (FragmentBeautyBannerBean.PicList) getIntent().getSerializableExtra("fragmentBeautyBannerBean"),
                getIntent().getStringExtra("shareTitle"), webView);
        // Added before loadUrl so the object is there when the page first runs; the name has to
        // match the page's calls.
        webView.addJavascriptInterface(shareBoard, "android");
        webView.loadUrl(getIntent().getStringExtra("activityDetailsUrl"));
    }
}
