/*
 * Hosts three bid pages in a pager with a custom tab strip, and switchTab keeps the title, the tab
 * highlight and the pager position in step as the user moves between them. initView inflates the
 * three page views once and pagerAdapter hands them out, while each page's view holder is built
 * lazily on its first visit. Tab 2 needs a logged-in user: switchTab saves the wanted tab in
 * pendingTab, opens the login screen with request code 0, and onActivityResult replays that tab on
 * success. A project id and node id passed with tab 2 are forwarded once to the my-bid holder and
 * then cleared.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.view.NoScrollViewPager;
import com.torveto.mall.app.view.TitleBarView;
import com.torveto.mall.app.viewholder.BidNoticeViewHolder;
import com.torveto.mall.app.viewholder.BidProgressViewHolder;
import com.torveto.mall.app.viewholder.MyBidViewHolder;

import app.UserManager;
import app.base.BaseActivity;
import app.model.UserInfo;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link BaseActivity} subclass.
 */
public class BidActivity extends BaseActivity {

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_tab_bid_progress)
    public LinearLayout viewTabBidProgress;
    @BindView(R.id.view_tab_bid_progress_indicator)
    public View viewTabBidProgressIndicator;
    @BindView(R.id.view_tab_bid_progress_text)
    public TextView viewTabBidProgressText;
    @BindView(R.id.view_tab_bid_notice)
    public LinearLayout viewTabBidNotice;
    @BindView(R.id.view_tab_bid_notice_indicator)
    public View viewTabBidNoticeIndicator;
    @BindView(R.id.view_tab_bid_notice_text)
    public TextView viewTabBidNoticeText;
    @BindView(R.id.view_tab_my_bid)
    public LinearLayout viewTabMyBid;
    @BindView(R.id.view_tab_my_bid_indicator)
    public View viewTabMyBidIndicator;
    @BindView(R.id.view_tab_my_bid_text)
    public TextView viewTabMyBidText;
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    /**
     * These page roots are inflated without a parent; the pager attaches and detaches them, and
     * each holder wraps its view once it is built.
     */
    public View progressView, noticeView, myBidView;
    public BidProgressViewHolder progressViewHolder;
    public BidNoticeViewHolder noticeViewHolder;
    public MyBidViewHolder myBidViewHolder;
    /**
     * Read from the intent only when the start tab is 2; once the my-bid holder has received them
     * they are set to "" so later visits to tab 2 don't resend them.
     */
    public String projectId;
    public String nodeId;

    public List<View> pageViews = new ArrayList<>();
    /**
     * -1 means no tab has been shown yet, so the first switchTab call never hits the same-tab
     * early return.
     */
    public int currentTab = -1;
    /**
     * Holds the last tab asked for, even when the switch stops at the login check, so
     * onActivityResult can retry it.
     */
    public int pendingTab = -1;

    /**
     * Starts with no extras, so initView falls back to tab 0 and no ids.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BidActivity.class));
    }

    public static void startAtTab(Context context, int tab) {
        // Passes empty ids, which fail the TextUtils.isEmpty check in switchTab, so nothing is
        // forwarded to the my-bid holder.
        startWithIds(context, tab, "", "");
    }

    public static void startWithIds(Context context, int tab, String projectId, String nodeId) {
        Intent starter = new Intent(context, BidActivity.class);
        // NEW_TASK lets a caller start this screen from a non-activity context; CLEAR_TOP clears
        // activities above an existing instance in its task.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.putExtra("tab", tab);
        starter.putExtra("project_id", projectId);
        starter.putExtra("node_id", nodeId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the code switchTab passes to LoginActivity.start; a cancelled
        // login switches nothing and leaves currentTab unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // 切换tab
            switchTab(pendingTab);
        }
    }

    @OnClick(R.id.view_tab_bid_progress)
    public void onBidProgressClick() {
        switchTab(0);
    }

    @OnClick(R.id.view_tab_bid_notice)
    public void onBidNoticeClick() {
        switchTab(1);
    }

    @OnClick(R.id.view_tab_my_bid)
    public void onMyBidClick() {
        switchTab(2);
    }

    private void onBackClick(View v) {
        finish();
    }

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(v -> onBackClick(v));

        progressView = View.inflate(this, R.layout.view_bid_progress, null);
        noticeView = View.inflate(this, R.layout.view_bid_notice, null);
        myBidView = View.inflate(this, R.layout.view_my_bid, null);

        pageViews.add(progressView);
        pageViews.add(noticeView);
        pageViews.add(myBidView);

        // The adapter is set only after pageViews holds all three views, because getCount reads
        // the list size.
        viewPager.setAdapter(pagerAdapter);

        Intent intent = getIntent();
        // A tab outside 0..2 reaches the default branch of switchTab, which sets an empty title
        // and still calls setCurrentItem with that value.
        int tab = intent.getIntExtra("tab", 0);
        if (tab == 2) {
            // 解析传过来的数据
            projectId = intent.getStringExtra("project_id");
            nodeId = intent.getStringExtra("node_id");
        }

        // E.g. startWithIds(ctx, 2, "p1", "n1") with nobody logged in: projectId becomes "p1",
        // switchTab(2) stores pendingTab 2 and opens login; after RESULT_OK, switchTab(2) runs
        // again with currentTab still -1, so the holder is built and receives "p1", "n1".
        switchTab(tab);
    }

    public final void switchTab(int tab) {
        // Tapping the tab that is already shown does nothing, not even a reload of the page.
        if (currentTab == tab) {
            return;
        }
        pendingTab = tab; // 保存目标tab，用于登录回调

        UserInfo userInfo = UserManager.getCurrentUser();
        // 切换改页面前判断该页面是否需要登录
        if (tab == 2 && userInfo == null) {
            // This returns before updateTabStyle and setCurrentItem, so the highlight, the title
            // and currentTab keep showing the previous tab while the login screen is up.
            LoginActivity.start(this, 0);
            return;
        }

        // 更新tab样式
        updateTabStyle(tab);

        // 根据页面更新TitleBar，并按需加载页面
        switch (tab) {
            case 0:
                viewTitleBar.setCenterText(R.string.bid_progress);
                // Holders are built on the first visit only and kept for the life of the activity,
                // so a page's setup runs once.
                if (progressViewHolder == null) {
                    progressViewHolder = new BidProgressViewHolder(this, progressView);
                }
                break;
            case 1:
                viewTitleBar.setCenterText(R.string.bid_notice);
                if (noticeViewHolder == null) {
                    noticeViewHolder = new BidNoticeViewHolder(this, noticeView);
                }
                break;
            case 2:
                viewTitleBar.setCenterText(R.string.my_bid);
                if (myBidViewHolder == null) {
                    myBidViewHolder = new MyBidViewHolder(this, myBidView);
                }
                if (!TextUtils.isEmpty(projectId)) {
                    myBidViewHolder.onBidProgressChanged(projectId, nodeId);
                    // 重置缓存的projectId
                    projectId = "";
                    nodeId = "";
                }
                break;
            default:
                viewTitleBar.setCenterText("");
                break;
        }

        // currentTab is updated last, so the login early return above leaves it untouched.
        viewPager.setCurrentItem(tab);
        currentTab = tab;
    }


    public final void updateTabStyle(int tab) {
        // 更新tab样式
        int colorChecked = Color.parseColor("#E92727");
        // Each call repaints all three tabs: the chosen tab gets the red text and the indicator
        // background, and the other two get grey text and no background.
        int colorNormal = Color.parseColor("#888888");
        viewTabBidProgressText.setTextColor(tab == 0 ? colorChecked : colorNormal); // tab 1 text
        viewTabBidNoticeText.setTextColor(tab == 1 ? colorChecked : colorNormal); // tab 2 text
        viewTabMyBidText.setTextColor(tab == 2 ? colorChecked : colorNormal); // tab 3 text
        // The drawable is fetched once per call and set on at most one indicator, because only one
        // of the three conditions can be true.
        Drawable d = getResources().getDrawable(R.drawable.bid_tab_indicator_checked_background);
        viewTabBidProgressIndicator.setBackground(tab == 0 ? d : null); // tab 1 indicator
        viewTabBidNoticeIndicator.setBackground(tab == 1 ? d : null); // tab 2 indicator
        viewTabMyBidIndicator.setBackground(tab == 2 ? d : null); // tab 3 indicator
    }

    /**
     * Serves a fixed list of pre-inflated views rather than building pages, and uses each view
     * object as its own page key.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // A plain identity check is enough because instantiateItem returns the page view
            // itself as the key.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View pageView = pageViews.get(position);
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // This only detaches the view; it stays in pageViews and in its holder, so the same
            // view is re-added when the page comes back.
            container.removeView(pageViews.get(position));
        }
    };
}
