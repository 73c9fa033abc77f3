/*
 * Runs the shop search screen, loading SupplierInfo results 20 at a time from ProcurementApi into
 * a RecyclerView. A search starts from the launching intent's keyword or from the keyboard search
 * action. Scrolling to the end loads the next page while loading and noMoreData are false. pageNo
 * moves forward only on a non-empty page, and an empty page stops further loading. Tapping a shop
 * builds a page address from the shop id and opens it in ShopWebActivity.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.SearchShopRecyclerAdapter;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.OnLoadMoreListener;

import app.network.ProcurementApi;
import app.base.BaseActivity;
import app.model.SupplierInfo;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 搜索店铺
 */
public class SearchShopActivity extends BaseActivity {

    /**
     * Log tag for the debug and error logs in this class.
     */
    public static final String TAG = SearchShopActivity.class.getSimpleName();

    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_no_content)
    public LinearLayout viewNoContent;

    /** 搜索词 */
    public String keyword;
    /** 当前页码 */
    public int pageNo;
    /** 是否加载中 */
    public boolean loading;
    /** 是否没有更多数据 */
    public boolean noMoreData;

    public SearchShopRecyclerAdapter adapter;
    /**
     * Holds every page loaded since the last search. showShops appends to it and passes it to the
     * adapter.
     */
    public List<SupplierInfo> shops = new ArrayList<>();

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchShopActivity.class);
        intent.putExtra("content", keyword);
        context.startActivity(intent);
    }

    private void openShop(int shopId) {
        // Locale.CHINA sets how %d formats the shop id in the address.
        String url = String.format(Locale.CHINA, "https://p.store.example/h5/shop?id=%d", shopId);
        Logger.debug(TAG, "to shop:" + url);
        ShopWebActivity.start(this, url);
    }

    /**
     * Unlike a restart in the product screen, this one also hands the cleared list to the adapter,
     * so old shops disappear before the new response arrives.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 关闭键盘
            CommonUtils.hideKeyboard(viewSearchEdit);

            // 搜索，获取输入的关键字
            keyword = viewSearchEdit.getText().toString();
            // Empty input does nothing, and the current list and page stay as they are.
            if (!TextUtils.isEmpty(keyword)) {
                // 先清除旧数据
                shops.clear();
                adapter.setShops(shops);

                // 重新开始搜索
                this.pageNo = 0;
                noMoreData = false;
                loadShops();
            }
        }

        // Returning false lets the editor continue its default handling of the action.
        return false;
    }

    // ====================================================== 点击事件
    @OnClick(R.id.view_back)
    public void onBackClick() {
        // Hides the keyboard, then finishes the activity after a 200 ms delay.
        CommonUtils.hideKeyboard(viewSearchEdit);
        // 稍稍延迟关闭窗口
        new Handler().postDelayed(this::closeActivity, 200);
    }

    private void closeActivity() {
        this.finish();
    }
    // ====================================================== 点击事件 完毕

    public final void initViews() {
        // 设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, "#F6F6F6", true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);    // 设置为垂直布局
        viewRecycler.setLayoutManager(layoutManager);

        this.adapter = new SearchShopRecyclerAdapter();
        viewRecycler.setAdapter(this.adapter);

        // The adapter passes the tapped shop's id to openShop.
        this.adapter.setOnShopClickListener(this::openShop);

        // 设置滚动监听
        viewRecycler.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Blocks overlapping loads and loads after the last page. Both observer callbacks
                // set loading back to false.
                if (!loading && !noMoreData) {
                    loading = true;
                    // 显示页脚进度条
                    adapter.setFooterState(true, false);
                    // 继续查询
                    reload();
                }
            }
        });

        // 设置搜索键监听
        viewSearchEdit.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        // 初始隐藏空提醒布局
        showEmptyView(false);

        // 页码重置为0
        this.pageNo = 0;
        // Set before any load so the first scroll is not blocked.
        this.loading = false;
        this.noMoreData = false;

        // 获取传入的搜索词
        Intent intent = this.getIntent();
        keyword = intent.getStringExtra("content");

        // With no keyword from the intent, nothing loads until the user submits a search.
        if (!TextUtils.isEmpty(keyword)) {
            viewSearchEdit.setText(keyword);
            // 设置光标移动到最后
            viewSearchEdit.setSelection(keyword.length());

            loadShops();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before initViews, because initViews uses the bound views.
        setContentView(R.layout.activity_search_shop);
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * Called by the scroll listener to fetch the next page.
     */
    public final void reload() {
        loadShops();
    }

    public final void loadShops() {
        // 页码累加
        int curPage = this.pageNo + 1;
        // The request asks for page pageNo + 1. For example, after one loaded page it asks for
        // page 2.
        int pageSize = 20;
        Logger.debug(TAG, "searchShop - pageNo:" + curPage + ", pageSize:" + pageSize);

        showLoading();
        // Results are observed on MAIN_SCHEDULER, so the callbacks below can update views
        // directly.
        ProcurementApi.getInstance().searchShops(curPage, pageSize, this.keyword)
                    .observeOn(Schedulers.MAIN_SCHEDULER)
                    .compose(bindToLifecycle())
                    .subscribe(new DefaultObserver<List<SupplierInfo>>() {
                        @Override
                        public void onError(Throwable e) {
                            // pageNo is unchanged on error, so the next scroll asks for the same
                            // page again.
                            Logger.errorWithThrowable(TAG, "searchShop error", e);
                            dismissLoading();
                            loading = false;
                            // 隐藏页脚进度条
                            adapter.setFooterState(false, false);
                            showError(e);
                        }

                        @Override
                        public void onNext(List<SupplierInfo> shops) {
                            dismissLoading();
                            loading = false;
                            // 隐藏页脚进度条
                            adapter.setFooterState(false, false);
                            // 显示店铺
                            showShops(shops);
                        }
                    });
    }

    /** 是否显示空提示布局 */
    public final void showEmptyView(boolean show) {
        this.viewNoContent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** 显示店铺列表 */
    public final void showShops(List<SupplierInfo> shops) {
        // A null or empty list counts as the end of the results.
        if (shops != null && !shops.isEmpty()) {
            // For example, pageNo goes from 0 to 1 after the first page, so the next load asks for
            // page 2.
            this.pageNo++;
            this.shops.addAll(shops);
            this.adapter.setShops(this.shops);

            showEmptyView(false);
        } else {
            // 标记已经没更多，再移动到底部时不再触发加载
            noMoreData = true;
            // 显示已没更多的提醒，页脚进度条隐藏
            adapter.setFooterState(false, true);

            // The no-content view appears only when no shop has been loaded since the last search.
            if (this.shops.isEmpty()) {
                // 回来都为空，且本地原来也无数据，显示无内容提醒
                showEmptyView(true);
            }
        }
    }
}
