package com.torveto.mall.app.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

/**
 * The app's WebView for its H5 pages: JavaScript and DOM storage on, pages fitted to the width,
 * links opened inside the view. Screens may set their own clients over the default ones.
 */
public class MMWebView extends WebView {

    public MMWebView(Context context) {
        super(context);
        initSettings();
    }

    public MMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public MMWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    public final void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setSupportZoom(false);

        setWebViewClient(new CustomWebViewClient());
        setWebChromeClient(new CustomWebChromeClient());
    }

    /**
     * Pinch zoom without the on-screen zoom buttons.
     */
    public void setSupportZoom(boolean supportZoom) {
        WebSettings settings = getSettings();
        settings.setSupportZoom(supportZoom);
        settings.setBuiltInZoomControls(supportZoom);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Runs the script in the current page; callback gets its result and may be null.
     */
    public void evaluateJS(String script, @Nullable ValueCallback<String> callback) {
        evaluateJavascript(script, callback);
    }
}
