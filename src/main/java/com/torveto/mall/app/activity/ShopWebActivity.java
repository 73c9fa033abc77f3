/*
 * Shows a shop page in a WebView under a red title bar, with a search box whose keyword is run
 * inside the page. The launch intent supplies the URL and a zoom flag. Before loading, the cookies
 * held by ApiClient are copied into the WebView cookie store so the page shares the app's session.
 * The view client keeps http and https links inside the WebView and hands other schemes to the
 * system, and the chrome client shows only titles that do not look like addresses. Back steps
 * through page history first, and onDestroy wipes all WebView cookies and tears the WebView down.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.TitleBarView;
import com.torveto.mall.app.web.CustomWebChromeClient;
import com.torveto.mall.app.web.CustomWebViewClient;
import com.torveto.mall.app.web.MMWebView;

import app.base.BaseActivity;
import app.network2.ApiClient;
import app.util.CommonUtils;
import app.util.StatusBarUtil;

import okhttp3.Cookie;

import org.json.JSONObject;

public class ShopWebActivity extends BaseActivity {
    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_web)
    public MMWebView viewWeb;
    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_search)
    public ImageView viewSearch;
    @BindView(R.id.view_cancel)
    public TextView viewCancel;

    public CustomWebViewClient webViewClient = new CustomWebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Any other scheme goes to an ACTION_VIEW intent; if startActivity throws, for example
            // because no app handles it, returning false lets the WebView try the link itself.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                // Loads http and https links in this same WebView; returning true stops the
                // default handling from loading them a second time.
                view.loadUrl(url);
            }

            return true;
        }
    };

    public CustomWebChromeClient webChromeClient = new CustomWebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Titles starting with these prefixes are skipped, and the bar keeps its previous
            // text.
            if (!title.startsWith("http:") && !title.startsWith("https:")
                    && !title.startsWith("mp.weixin")) {
                viewTitleBar.setCenterText(title);
            }
        }
    };

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#E92727", false);

        viewTitleBar.setBackgroundColor(Color.parseColor("#E92727"));
        viewTitleBar.setCenterTextColor(Color.parseColor("#FFFFFF"));
        viewTitleBar.setLeftIcon(R.drawable.ic_back_white);
        viewTitleBar.setOnLeftClickListener(this::onBackClick);

        viewSearchEdit.setOnEditorActionListener(this::onSearchEditorAction);

        // The search UI starts collapsed, with the icon shown and the box and cancel button
        // hidden.
        viewSearch.setVisibility(View.VISIBLE);
        viewCancel.setVisibility(View.GONE);
        viewSearchEdit.setVisibility(View.GONE);

        viewWeb.setWebViewClient(webViewClient);
        viewWeb.setWebChromeClient(webChromeClient);

        Intent intent = getIntent();
        // Both extras are written by startWithZoom; zoom defaults to off.
        boolean supportZoom = intent.getBooleanExtra("support_zoom", false);
        String url = intent.getStringExtra("url");
        viewWeb.setSupportZoom(supportZoom);
        if (!TextUtils.isEmpty(url)) {
            // Cookies are copied before loadUrl so the very first request already carries them.
            syncCookies(url);
            viewWeb.loadUrl(url);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_web);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void onBackPressed() {
        if (viewWeb.canGoBack()) {
            viewWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CookieManager cookieManager = CookieManager.getInstance();
        // Clears every cookie in the shared WebView store, including those copied in by
        // syncCookies, so the session cookies do not outlive this screen.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();

        if (viewWeb != null) {
            // Leaves a blank page and an empty history, detaches the view from its parent before
            // destroying it, and nulls the field so the guard above skips any later pass.
            viewWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            viewWeb.clearHistory();

            ((ViewGroup) viewWeb.getParent()).removeView(viewWeb);
            viewWeb.destroy();
            viewWeb = null;
        }
    }

    public final void syncCookies(String url) {
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);

        // Each OkHttp Cookie's toString produces a Set-Cookie style string that CookieManager
        // stores for this url; flush then writes the store to disk.
        for (Cookie cookie : ApiClient.getInstance().getCookies()) {
            cm.setCookie(url, cookie.toString());
        }
        cm.flush();
    }

    private void onBackClick(View view) {
        finish();
    }

    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH: {
                // The keyboard is hidden for every search action, even with an empty box, but an
                // empty keyword never reaches the page.
                CommonUtils.hideKeyboard(viewSearchEdit);
                String keyword = viewSearchEdit.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    // 关键字作为转义后的字符串字面量传入脚本
                    String script = "searchInShop(" + JSONObject.quote(keyword) + ")";
                    // Runs the page-defined searchInShop function in the currently loaded page.
                    viewWeb.evaluateJS(script, null);
                }
            }
        }
        // Returns false for every action, so the editor's default handling still runs.
        return false;
    }

    @OnClick(R.id.view_search)
    public void onSearchClick() {
        // Swaps the title for the search box and the search icon for the cancel button;
        // onCancelClick reverses each of these steps.
        viewTitleBar.setCenterTextVisible(false);
        viewSearch.setVisibility(View.GONE);
        viewCancel.setVisibility(View.VISIBLE);
        viewSearchEdit.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.view_cancel)
    public void onCancelClick() {
        CommonUtils.hideKeyboard(viewSearchEdit);

        viewTitleBar.setCenterTextVisible(true);
        viewSearch.setVisibility(View.VISIBLE);
        viewCancel.setVisibility(View.GONE);
        viewSearchEdit.setVisibility(View.GONE);

        // Clearing the text makes the box open empty the next time it is shown.
        viewSearchEdit.setText("");

        // Steps back one page in the WebView history, but only when there is a page to go back to.
        if (viewWeb.canGoBack()) {
            viewWeb.goBack();
        }
    }

    /**
     * Opens the page with zoom turned off.
     */
    public static void start(Context context, String url) {
        startWithZoom(context, url, false);
    }

    public static void startWithZoom(Context context, String url, boolean supportZoom) {
        Intent intent = new Intent(context, ShopWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("support_zoom", supportZoom);
        context.startActivity(intent);
    }
}
