/*
 * Shows a banner sized to the screen width above a list of blackboards, each carrying articles.
 * initView starts two independent requests, one for banners and one for blackboards, and each
 * result is applied on the main scheduler through a static helper. The adapter listener routes
 * "see all" to CollegeArticlesActivity, using the blackboard id as category and its name as title,
 * and routes an article tap to CollegeArticleActivity.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.CollegeBlackboardRecyclerAdapter;
import com.torveto.mall.app.view.TitleBarView;
import com.torveto.mall.app.view.banner.BannerView;

import app.base.BaseActivity;
import app.model.Article;
import app.model.Blackboard;
import app.model.CodeName;
import app.network.LectureApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CollegeBlackboardActivity extends BaseActivity {

    public static final String TAG = CollegeBlackboardActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    @BindView(R.id.view_banner)
    public BannerView viewBanner;

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public CollegeBlackboardRecyclerAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_blackboard);
        ButterKnife.bind(this);
        initView();
    }

    private void onLeftClick(View view) {
        finish();
    }

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);
        viewTitleBar.setCenterText(R.string.aupup_blackboard);
        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onLeftClick);

        // The cast requires the banner's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewBanner.getLayoutParams();
        int width = CommonUtils.getScreenWidth(this);
        params.width = width;
        // Keeps a 1200:420 aspect ratio. Multiplying first matters: 420 / 1200 in integer
        // arithmetic is 0. A 1080 px width gives 1080 * 420 / 1200 = 378 px.
        params.height = width * 420 / 1200;
        viewBanner.setLayoutParams(params);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(manager);
        CollegeBlackboardRecyclerAdapter adapter = new CollegeBlackboardRecyclerAdapter();
        this.adapter = adapter;
        viewRecycler.setAdapter(adapter);
        adapter.setListener(new CollegeBlackboardRecyclerAdapter.OnBlackboardListener() {
            @Override
            public void onSeeAllClick(Blackboard blackboard) {
                CollegeArticlesActivity.start(CollegeBlackboardActivity.this, blackboard.id, blackboard.name);
            }

            @Override
            public void onArticleClick(Article article) {
                CollegeArticleActivity.start(CollegeBlackboardActivity.this, article);
            }
        });

        // Neither request waits for the other, so the banner and the list may fill in either
        // order.
        fetchNewsBanners();
        fetchBlackboards();
    }

    public final void fetchNewsBanners() {
        LectureApi.getInstance()
                .getNewsBanners()
                .subscribeOn(Schedulers.DEFAULT_SCHEDULER)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<CodeName>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A banner failure is only logged, with no error shown, so the list can
                        // still load with an empty banner.
                        Logger.errorWithThrowable(TAG, "getNewsBanners error", e);
                    }

                    @Override
                    public void onNext(List<CodeName> list) {
                        Logger.info(TAG, "getNewsBanners success");
                        showBanners(CollegeBlackboardActivity.this, list);
                    }
                });
    }

    public final void fetchBlackboards() {
        LectureApi.getInstance()
                .getBlackboards()
                .subscribeOn(Schedulers.DEFAULT_SCHEDULER)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<Blackboard>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getBlackboards error", e);
                        // A blackboard failure shows an error and leaves the list empty.
                        showError(e);
                    }

                    @Override
                    public void onNext(List<Blackboard> list) {
                        Logger.info(TAG, "getBlackboards success");
                        getAdapter(CollegeBlackboardActivity.this).setBlackboards(list);
                    }
                });
    }

    public final void setBanners(List<CodeName> banners) {
        // A null or empty list leaves the banner untouched and auto-play not started.
        if (banners != null && !banners.isEmpty()) {
            List<String> imageUrls = new ArrayList<>();
            for (CodeName banner : banners) {
                // Each CodeName's code is used as the image URL; imageUrls keeps the order of
                // banners.
                imageUrls.add(banner.code);
            }
            viewBanner.setImageUrls(imageUrls);
            viewBanner.setOnBannerClickListener(position -> {
                // position indexes banners directly because imageUrls was built from it in the
                // same order.
                CodeName banner = banners.get(position);
                String url = banner.name;
            });
            // Auto-play starts only after the URLs have been set.
            viewBanner.startAutoPlay();
        }
    }

    public static void showBanners(CollegeBlackboardActivity activity, List<CodeName> banners) {
        activity.setBanners(banners);
    }

    /**
     * Static accessor so the anonymous observer can reach the adapter field.
     */
    public static CollegeBlackboardRecyclerAdapter getAdapter(CollegeBlackboardActivity activity) {
        return activity.adapter;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CollegeBlackboardActivity.class));
    }
}
