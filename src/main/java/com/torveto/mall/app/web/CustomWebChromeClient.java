/*
 * Overrides both full-screen custom-view hooks only to call the WebChromeClient defaults, so it
 * behaves like the base class.
 */
package com.torveto.mall.app.web;

import android.view.View;
import android.webkit.WebChromeClient;

public class CustomWebChromeClient extends WebChromeClient {
    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
    }

    @Override   // 全屏状态
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }
}
