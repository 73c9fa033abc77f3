/*
 * Hosts two pages in a pager, one for starting an inquiry and one listing past inquiries, switched
 * through selectTab by the two tab buttons and by results. Developers, and callers with no current
 * user, get the initiate page. In edit mode that page has its tabs hidden and its form prefilled;
 * other users get only the history page with a search box. Each page's holder is created the first
 * time selectTab picks it. Results from child screens reset the form and refresh history, close
 * with a result when editing, or pass a chosen supplier into the form.
 */
package com.torveto.mall.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.torveto.mall.app.viewholder.HistoricalInquiryViewHolder;
import com.torveto.mall.app.viewholder.InitiateInquiryViewHolder;

import app.UserManager;
import app.base.BaseActivity;
import app.model.ProjectDetail;
import app.model.SupplierInfo;
import app.model.UserInfo;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class InquiryActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_tab_layout)
    public LinearLayout viewTabLayout;
    @BindView(R.id.view_tab_initiate_inquiry)
    public LinearLayout viewTabInitiateInquiry;
    @BindView(R.id.view_tab_initiate_inquiry_text)
    public TextView viewTabInitiateInquiryText;
    @BindView(R.id.view_tab_initiate_inquiry_indicator)
    public View viewTabInitiateInquiryIndicator;
    @BindView(R.id.view_tab_historical_inquiry)
    public LinearLayout viewTabHistoricalInquiry;
    @BindView(R.id.view_tab_historical_inquiry_text)
    public TextView viewTabHistoricalInquiryText;
    @BindView(R.id.view_tab_historical_inquiry_indicator)
    public View viewTabHistoricalInquiryIndicator;

    /**
     * Pager pages in tab order: index 0 is the initiate view and index 1 the historical view. The
     * adapter serves this list directly, so the order must match selectTab positions.
     */
    public List<View> views = new ArrayList<>();
    public View initiateView;
    public View historicalView;
    /**
     * Both holders stay null until selectTab first selects their page, so any use of them must
     * come after that.
     */
    public InitiateInquiryViewHolder initiateHolder;
    public HistoricalInquiryViewHolder historicalHolder;
    /**
     * Non-null only when launched through launchForEdit; it changes the title, hides the tabs and
     * makes a successful submit close the screen with RESULT_OK.
     */
    public ProjectDetail editInquiry;

    /**
     * Starts at -1 so the first selectTab call always runs, including for position 0.
     */
    public int currentTab = -1;

    /**
     * instantiateItem adds the stored view itself and returns it as the page key, which
     * isViewFromObject compares by identity. destroyItem removes it so the same view can be added
     * again later.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }
    };

    public static void launch(Context context) {
        Intent intent = new Intent(context, InquiryActivity.class);
        context.startActivity(intent);
    }

    /**
     * The caller chooses the request code. InquiryDetailActivity uses 0 and reloads on RESULT_OK.
     */
    public static void launchForEdit(Activity activity, ProjectDetail inquiry, int requestCode) {
        Intent intent = new Intent(activity, InquiryActivity.class);
        intent.putExtra("inquiry", inquiry);
        activity.startActivityForResult(intent, requestCode);
    }

    public final void initViews() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onBackClick);

        initiateView = View.inflate(this, R.layout.view_initiate_inquiry, null);
        historicalView = View.inflate(this, R.layout.view_historical_inquiry, null);
        views.add(initiateView);
        views.add(historicalView);
        // Set after both views are added, since getCount reads the list size.
        viewPager.setAdapter(pagerAdapter);

        UserInfo userInfo = UserManager.getCurrentUser();
        // A missing user takes the same path as a developer.
        if (userInfo == null || userInfo.isDeveloper()) {
            // Must come before bindInquiry below, because it creates initiateHolder.
            selectTab(0);
            editInquiry = (ProjectDetail) getIntent().getSerializableExtra("inquiry");
            if (editInquiry == null) {
                viewTitleBar.setCenterText(R.string.my_inquiry);

            } else {
                viewTitleBar.setCenterText(R.string.edit_inquiry);
                viewTabLayout.setVisibility(View.GONE);
                initiateHolder.bindInquiry(editInquiry);
            }

        } else {
            // In this branch only the history holder is created; initiateHolder stays null.
            selectTab(1);
            viewTabLayout.setVisibility(View.GONE);
            historicalHolder.showSearchBox();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    public final void selectTab(int position) {
        // Reselecting the current tab returns early, so nothing is restyled or rebuilt.
        if (currentTab == position) {
            return;
        }

        updateTabStyle(position);

        switch (position) {
            case 0: {
                if (initiateHolder == null) {
                    initiateHolder = new InitiateInquiryViewHolder(this, initiateView);
                }
                break;
            }

            case 1: {
                if (historicalHolder == null) {
                    historicalHolder = new HistoricalInquiryViewHolder(this, historicalView);
                }
                break;
            }
        }

        viewPager.setCurrentItem(position);
        // Recorded only after the page switch, for the early-return check.
        currentTab = position;
    }

    public final void updateTabStyle(int position) {
        // The selected tab gets red text and the indicator drawable; the other gets grey text and
        // no background.
        final int SELECTED_COLOR = Color.parseColor("#E92727");
        final int NORMAL_COLOR = Color.parseColor("#888888");

        viewTabInitiateInquiryText.setTextColor(position == 0 ? SELECTED_COLOR : NORMAL_COLOR);
        viewTabHistoricalInquiryText.setTextColor(position == 1 ? SELECTED_COLOR : NORMAL_COLOR);

        Drawable indicator = getResources().getDrawable(R.drawable.bid_tab_indicator_checked_background);
        viewTabInitiateInquiryIndicator.setBackground(position == 0 ? indicator : null);
        viewTabHistoricalInquiryIndicator.setBackground(position == 1 ? indicator : null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick(R.id.view_tab_initiate_inquiry)
    public void onInitiateInquiryClick() {
        selectTab(0);
    }

    @OnClick(R.id.view_tab_historical_inquiry)
    public void onHistoricalInquiryClick() {
        selectTab(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 0 with RESULT_OK acts on the current mode. Without an edit target it refreshes
        // history if built, switches to that tab and clears the form. In edit mode it returns
        // RESULT_OK and closes, and InquiryDetailActivity reloads on that.
        switch (requestCode) {
            case 0: {
                if (resultCode == Activity.RESULT_OK) {
                    if (editInquiry == null) {
                        if (historicalHolder != null) {
                            // When the history holder is not built yet, selectTab(1) below creates
                            // it.
                            historicalHolder.resetAndFetch();
                        }
                        selectTab(1);

                        initiateHolder.clearForm();

                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                break;
            }

            case 1: {
                if (resultCode == RESULT_OK) {
                    // The chosen supplier arrives as the Serializable extra "supplier" and is
                    // handed to the initiate form.
                    SupplierInfo intentionSupplier = (SupplierInfo) data.getSerializableExtra("supplier");
                    initiateHolder.setIntentionSupplier(intentionSupplier);
                }
                break;
            }
        }
    }
}
