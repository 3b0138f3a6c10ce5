/*
 * Shows a single WebView that loads a fixed address as soon as the views are bound, with zoom, DOM
 * storage and JavaScript enabled.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_web_test)
public class WebTestActivity extends BaseActivity {

    @ViewById
    WebView webView;

    String url = "https://app-dev.example/";

    WebSettings webSettings;

    @AfterViews
    void initWebView() {
        showTitle(R.string.title_bar_text_web_test);

        webSettings = webView.getSettings();
        // All settings are applied before loadUrl, so the first page load already uses them.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        webView.loadUrl(url);
    }

}
