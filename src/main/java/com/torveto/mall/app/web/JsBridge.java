/*
 * Exposes two methods to page JavaScript through @JavascriptInterface. Each turns its string
 * arguments into numbers and opens a native screen with the stored Context.
 */
package com.torveto.mall.app.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.torveto.mall.app.activity.HikPlayActivity;
import com.torveto.mall.app.activity.ProductDetailActivity;

import app.util.NumberParser;

/**
 * JavaScript 交互类
 */
public class JsBridge {
    public Context context;

    public JsBridge(Context context) {
        this.context = context;
    }

    // 播放视频
    @JavascriptInterface
    public void toHikPlay(String deviceSerial, String channelNo) {
        // Unparsable channel text falls back to channel 0 rather than failing.
        int channel = NumberParser.parseIntOrDefault(channelNo, 0);
        HikPlayActivity.start(context, deviceSerial, channel);
    }

    @JavascriptInterface
    public void toProductDetail(String productIdentity) {
        long id = NumberParser.parseLongOrDefault(productIdentity, 0);
        // Ids of 0 or below, including the unparsable default, open nothing.
        if (id > 0) {
            ProductDetailActivity.start(context, id);
        }
    }
}
