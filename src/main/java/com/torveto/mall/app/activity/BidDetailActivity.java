/*
 * Shows one bid notice's HTML content with inline images and offers two buttons that open the bid
 * sign-up link and the acquisition link in WebActivity. start packs the content and both links
 * into the intent. initView reads them back and keeps the links in fields for the click handlers.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import app.base.BaseActivity;
import app.util.HtmlImageGetter;
import app.util.StatusBarUtil;

/**
 * 招标公告 - 详情页
 */
public class BidDetailActivity extends BaseActivity {

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_content)
    public TextView viewContent;

    public String bidUrl; // 投标报名
    public String acquisitionUrl; // 采办

    /**
     * content is parsed as HTML, while both links are passed unchanged to WebActivity when their
     * buttons are tapped.
     */
    public static void start(Context context, String content, String bidUrl, String acquisitionUrl) {
        Intent starter = new Intent(context, BidDetailActivity.class);
        starter.putExtra("content", content);
        starter.putExtra("bid_url", bidUrl);
        starter.putExtra("acquisition_url", acquisitionUrl);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_detail);
        ButterKnife.bind(this);

        initView();
    }

    private void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.view_bid_sign_up)
    public void onBidSignUpClick() {
        // Uses the link read in initView, which runs in onCreate before any click can arrive.
        WebActivity.start(this, bidUrl);
    }

    @OnClick(R.id.view_acquisition_sign_up)
    public void onAcquisitionSignUpClick() {
        WebActivity.start(this, acquisitionUrl);
    }

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

        viewTitleBar.setCenterText(R.string.bid_detail);
        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(v -> onBackClick(v));

        Intent intent = getIntent();
        // The content is rendered with Html.fromHtml and an image getter tied to viewContent; the
        // null tag handler leaves tags that Html doesn't know unhandled.
        String content = intent.getStringExtra("content");
        bidUrl = intent.getStringExtra("bid_url");
        acquisitionUrl = intent.getStringExtra("acquisition_url");

        // 富文本转html显示，同时显示图片
        viewContent.setText(Html.fromHtml(content, new HtmlImageGetter(this, viewContent), null));
    }
}
