/*
 * Opens a web page passed in the launching intent and keeps the screen's title, back handling and
 * WebView lifetime in step with it. start puts the address under the "url" extra, onCreate binds
 * the views, and initView then sets up the white status bar, the title bar's back icon, the title
 * callback and the script bridge before loading the page. The back key steps through the page
 * history first, and onDestroy tears the WebView down.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;
import com.torveto.mall.app.web.CustomWebChromeClient;
import com.torveto.mall.app.web.JsBridge;
import com.torveto.mall.app.web.MMWebView;

import app.base.BaseActivity;
import app.util.StatusBarUtil;

/**
 * Shows the H5 page at the given url, titled with the page's own title. Pages reach the app
 * through JsBridge, registered as window.android (toProductDetail, toHikPlay).
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_web)
    public MMWebView viewWeb;

    public CustomWebChromeClient webChromeClient = new CustomWebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A title that is only the page's address is not shown.
            if (!title.startsWith("http:") && !title.startsWith("https:")) {
                viewTitleBar.setCenterText(title);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The bind must come before initView, which uses viewTitleBar and viewWeb.
        ButterKnife.bind(this);

        initView();
    }

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onBackClick);

        viewWeb.setWebChromeClient(webChromeClient);
        // Scripts on the page call the bridge under the name "android", and the bridge is given
        // this activity.
        viewWeb.addJavascriptInterface(new JsBridge(this), "android");

        String url = getIntent().getStringExtra("url");
        // With no url or an empty one, nothing is loaded and the screen shows a blank page under
        // the title bar.
        if (!TextUtils.isEmpty(url)) {
            viewWeb.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key finishes the screen only when the WebView has no earlier page, while the
        // title bar's back icon always finishes it.
        if (viewWeb.canGoBack()) {
            viewWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // A WebView has to be removed from the view tree before it is destroyed.
        if (viewWeb != null) {
            // An empty document replaces the page, and the history is cleared, before the view is
            // detached and destroyed.
            viewWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            viewWeb.clearHistory();
            ((ViewGroup) viewWeb.getParent()).removeView(viewWeb);
            viewWeb.destroy();
            viewWeb = null;
        }
        super.onDestroy();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The url goes under the same "url" key that initView reads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
