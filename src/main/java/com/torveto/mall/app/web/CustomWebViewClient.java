/*
 * A WebViewClient subclass that adds nothing, so every callback keeps the platform default.
 */
package com.torveto.mall.app.web;

import android.webkit.WebViewClient;

public class CustomWebViewClient extends WebViewClient {
}
