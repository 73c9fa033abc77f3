/*
 * Runs the product search screen, loading results 20 at a time from ProcurementApi into a
 * RecyclerView. A search starts from the launching intent's keyword, the keyboard search action, a
 * sort button, or a result from AdvancedFilterActivity. Each restart clears products, sets pageNo
 * to 0, clears noMoreData and calls loadProducts. Scrolling to the end calls reload for the next
 * page, but only while loading and noMoreData are both false. showResult moves pageNo forward only
 * when a page has items. It takes the server's filter groups only while filterGroups is empty, so
 * the user's choices stay until a new keyword search clears them.
 */
package com.torveto.mall.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.torveto.mall.app.adapter.SearchProductRecyclerAdapter;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.OnLoadMoreListener;

import app.network.ProcurementApi;
import app.base.BaseActivity;
import app.model.AttributeGroup;
import app.model.AttributeOption;
import app.model.ProductDetail;
import app.api.response.ProductListParser;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品
 */
public class SearchProductActivity extends BaseActivity {

    /**
     * Log tag for every Logger call in this class.
     */
    public static final String TAG = SearchProductActivity.class.getSimpleName();

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_sales_sort)
    public TextView viewSalesSort;
    @BindView(R.id.view_price_sort)
    public TextView viewPriceSort;
    @BindView(R.id.view_no_content)
    public LinearLayout viewNoContent;

    /** 搜索词 */
    public String keyword;
    /** 分类ID */
    public int sourceId;
    /** 排序码 */
    public String sortCode;
    /** 当前页码 */
    public int pageNo;
    /** 是否加载中 */
    public boolean loading;
    /** 是否没有更多数据 */
    public boolean noMoreData;

    /**
     * Created in initViews. The scroll listener, the observer callbacks and showResult all use it,
     * so initViews must run before any load.
     */
    public SearchProductRecyclerAdapter adapter;
    /**
     * Holds every page loaded since the last restart. showResult appends to it and passes this
     * same list to the adapter. When it is empty after an empty page, the no-content view is
     * shown.
     */
    public List<ProductDetail> products = new ArrayList<>();

    /** 保存筛选过的品牌和属性 */
    public List<AttributeGroup> filterGroups = new ArrayList<>();

    /**
     * Opens product search. The "id" extra becomes sourceId in initViews. A positive id makes
     * loadProducts search within that category, and 0 searches by keyword.
     */
    public static void start(Context context, String keyword, int id) {
        Intent intent = new Intent(context, SearchProductActivity.class);
        intent.putExtra("content", keyword);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * No "id" extra is put here, so initViews reads sourceId as 0 and the search goes by keyword.
     */
    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchProductActivity.class);
        intent.putExtra("content", keyword);
        context.startActivity(intent);
    }

    /** 跳转到商品详情页 */
    private void openProductDetail(long productId) {
        // Gets the product id from the adapter's item click listener set in initViews.
        ProductDetailActivity.start(this, productId);
    }

    /** 更新排序图标 */
    public final void updateSortIcons() {
        // Both buttons read the single sortCode, so at most one of them shows a direction icon.
        // For example, "1_0_0_0" gives the price button the ascending icon and the sales button
        // the none icon.
        Resources resources = getResources();
        Drawable noneIcon = resources.getDrawable(R.drawable.ic_sort_none);
        Drawable descIcon = resources.getDrawable(R.drawable.ic_sort_descending);
        Drawable aseIcon = resources.getDrawable(R.drawable.ic_sort_ascending);
        if (sortCode.equals("0_0_2_0")) {
            viewSalesSort.setCompoundDrawablesWithIntrinsicBounds(null, null, descIcon, null);
        } else if (sortCode.equals("0_0_1_0")) {
            viewSalesSort.setCompoundDrawablesWithIntrinsicBounds(null, null, aseIcon, null);
        } else {
            viewSalesSort.setCompoundDrawablesWithIntrinsicBounds(null, null, noneIcon, null);
        }

        if (sortCode.equals("2_0_0_0")) {
            viewPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, descIcon, null);
        } else if (sortCode.equals("1_0_0_0")) {
            viewPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, aseIcon, null);
        } else {
            viewPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, noneIcon, null);
        }
    }

    // ================================================= 点击事件
    @OnClick(R.id.view_back)
    public void onBackClick() {
        // Hides the keyboard first, then finishes the activity after a 200 ms delay.
        CommonUtils.hideKeyboard(viewSearchEdit);
        // 稍稍延迟关闭窗口
        new Handler().postDelayed(this::closeActivity, 200);
    }

    @OnClick(R.id.view_sales_sort_layout)
    public void onSalesSortLayoutClick() {
        // Cycles descending, then ascending, then default. Any price code falls into the else
        // branch, so tapping sales while sorted by price goes straight to sales descending.
        if (sortCode.equals("0_0_2_0")) {
            // 降序，转到升序
            sortCode = "0_0_1_0";
        } else if (sortCode.equals("0_0_1_0")) {
            // 升序，恢复默认排序
            sortCode = "0_0_0_0";
        } else {
            // 默认排序或者是价格排序，转到销量降序
            sortCode = "0_0_2_0";
        }

        // 更新图标
        updateSortIcons();

        // 刷新商品
        this.products.clear();
        // Resetting these makes loadProducts ask for page 1 with the new order instead of the next
        // page of the old one.
        noMoreData = false;
        this.pageNo = 0;
        loadProducts();
    }

    @OnClick(R.id.view_price_sort_layout)
    public void onPriceSortLayoutClick() {
        // Same cycle as the sales button, using the price codes. An active sales order is replaced
        // by price descending.
        if (sortCode.equals("2_0_0_0")) {
            // 降序，转到升序
            sortCode = "1_0_0_0";
        } else if (sortCode.equals("1_0_0_0")) {
            // 升序，恢复默认排序
            sortCode = "0_0_0_0";
        } else {
            // 默认排序或者是销量排序，转到价格降序
            sortCode = "2_0_0_0";
        }

        // 更新图标
        updateSortIcons();

        // 刷新商品
        this.products.clear();
        // Reset so the reordered list starts again from page 1.
        noMoreData = false;
        this.pageNo = 0;
        loadProducts();
    }

    @OnClick(R.id.view_advanced_filter)
    public void onAdvancedFilterClick() {
        // The button does nothing until filterGroups has entries, which come from a server result
        // or an earlier filter result. Request code 0 matches case 0 in onActivityResult.
        if (!this.filterGroups.isEmpty()) {
            AdvancedFilterActivity.start(this, 0, this.filterGroups);
        }
    }

    private void closeActivity() {
        this.finish();
    }
    // ================================================= 点击事件 完毕

    public final void initViews() {
        // 设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);    // 设置为垂直布局
        viewRecycler.setLayoutManager(layoutManager);

        this.adapter = new SearchProductRecyclerAdapter();
        viewRecycler.setAdapter(this.adapter);

        // The adapter passes the tapped product's id to openProductDetail.
        this.adapter.setOnItemClickListener(this::openProductDetail);

        // 设置滚动监听
        viewRecycler.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips the request while one is in flight or after an empty page has been seen.
                // Both observer callbacks set loading back to false.
                if (!loading && !noMoreData) {
                    loading = true;
                    // 显示页脚进度条
                    adapter.setFooterState(true, false);
                    // 继续查询
                    reload();
                }
            }
        });

        // 设置搜索框提示
        viewSearchEdit.setHint(R.string.enter_product_or_supplier_key_words);
        // 设置搜索键监听
        viewSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action triggers a search. The lambda returns false either way, so
            // the editor keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 关闭键盘
                CommonUtils.hideKeyboard(viewSearchEdit);
                // 搜索，获取输入的关键字
                keyword = viewSearchEdit.getText().toString();
                // Empty input keeps the current list, filters, order and category unchanged.
                if (!TextUtils.isEmpty(keyword)) {
                    // 先清除旧数据
                    products.clear();

                    // 清空筛选的品牌和属性
                    filterGroups.clear();

                    // 默认以综合排序重新开始搜索
                    sortCode = "0_0_0_0";
                    // The new search starts from page 1 and may load more again.
                    noMoreData = false;
                    pageNo = 0;
                    // Setting sourceId to 0 makes a typed keyword search all products, not the
                    // category the screen was opened for.
                    sourceId = 0;

                    // 恢复图标
                    updateSortIcons();

                    // 开始搜索
                    loadProducts();
                }
            }

            return false;
        });

        // 初始隐藏空提醒布局
        showEmptyView(false);
        // 一些参数初始化
        this.sortCode = "0_0_0_0";
        this.pageNo = 0;
        this.loading = false;
        this.noMoreData = false;

        // 获取传入的搜索词
        Intent intent = this.getIntent();
        // When the "content" extra is empty or missing, nothing loads until the user submits a
        // search. The "id" extra is read only when a keyword is present.
        keyword = intent.getStringExtra("content");
        if (!TextUtils.isEmpty(keyword)) {
            viewSearchEdit.setText(keyword);
            // 设置光标移动到最后
            viewSearchEdit.setSelection(keyword.length());

            // 分类ID
            sourceId = intent.getIntExtra("id", 0);
            // 根据关键词搜索商品
            loadProducts();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind must run before initViews, because initViews uses the bound view
        // fields.
        setContentView(R.layout.activity_search_product);
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the code that onAdvancedFilterClick passes to AdvancedFilterActivity.
        switch (requestCode) {
            //【高级筛选之品牌和属性】
            case 0:
                //返回
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Replaces the filter list with the one returned under "attributes", then
                        // reloads from page 1 so the filters apply to the whole list.
                        filterGroups = (List<AttributeGroup>) bundle.getSerializable("attributes");
                        // 刷新商品
                        this.products.clear();
                        noMoreData = false;
                        this.pageNo = 0;
                        loadProducts();
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /** 重新查询数据 */
    public final void reload() {
        // Called by the scroll listener to fetch the next page. It uses the pageNo, sort order and
        // filters that are current at that moment.
        loadProducts();
    }

    /** 搜索商品 */
    public final void loadProducts() {
        // 查询品牌id集合和属性集合的过滤条件
        StringBuilder brandBuilder = new StringBuilder();
        // Builds the filter strings from the checked options. For example, checked brand keys 12
        // and 15 become "12_15", and checked options Red in group Color and L in group Size become
        // "Color:Red_Size:L".
        StringBuilder attributeBuilder = new StringBuilder();
        for (AttributeGroup group : filterGroups) {
            String groupName = group.group;
            List<AttributeOption> options = group.options;
            // Only a group named exactly "品牌" counts as brands and contributes option keys. Every
            // other group contributes "group:name" pairs.
            if (groupName.equals("品牌")) {
                for (AttributeOption option : options) {
                    if (option.checked) {
                        brandBuilder.append(option.key).append("_");
                    }
                }
            } else {
                for (AttributeOption attribute : options) {
                    if (attribute.checked) {
                        attributeBuilder.append(groupName).append(":")
                                .append(attribute.name).append("_");
                    }
                }
            }
        }
        String brandIds = brandBuilder.toString(); // 品牌id
        if (!TextUtils.isEmpty(brandIds)) {
            // Removes the trailing "_" left by the loop. An empty builder is sent as "" with no
            // trimming.
            brandIds = brandIds.substring(0, (brandIds.length() - 1));
        }

        String attributeNames = attributeBuilder.toString(); // 属性名称
        if (!TextUtils.isEmpty(attributeNames)) {
            attributeNames = attributeNames.substring(0, attributeNames.length() - 1);
        }

        // 页码累加
        int curPage = this.pageNo + 1;
        // pageNo counts the pages loaded so far, so the request asks for pageNo + 1. For example,
        // after two loaded pages it asks for page 3.
        int pageSize = 20;
        Logger.debug(TAG, "searchProduct - pageNo:" + curPage + ", pageSize:" + pageSize);

        showLoading();
        // The local copy chooses the branch: a positive id searches by category, and 0 or less
        // searches by keyword.
        int sourceId = this.sourceId;
        ProcurementApi api = ProcurementApi.getInstance();
        // One observer serves both query branches. The results are observed on MAIN_SCHEDULER, so
        // the callbacks can update views directly.
        DefaultObserver<ProductListParser> observer = new DefaultObserver<ProductListParser>() {
            @Override
            public void onError(Throwable e) {
                // On error pageNo stays the same, so the next scroll asks for the same page again.
                Logger.errorWithThrowable(TAG, "searchProduct error", e);
                dismissLoading();
                loading = false;
                // 隐藏页脚进度条
                adapter.setFooterState(false, false);
                showError(e);
            }

            @Override
            public void onNext(ProductListParser result) {
                // Clears the loading state before showResult, which may set noMoreData and change
                // the footer again.
                dismissLoading();
                loading = false;
                // 隐藏页脚进度条
                adapter.setFooterState(false, false);
                // 显示商品列表
                showResult(result);
            }
        };
        // A positive sourceId queries that category without the keyword. Otherwise the keyword is
        // used.
        if (sourceId > 0) {
            // 按分类查询
            api.searchItemsByCategory(curPage, pageSize, this.sourceId, this.sortCode, brandIds, attributeNames)
                    .observeOn(Schedulers.MAIN_SCHEDULER)
                    .compose(bindToLifecycle())
                    .subscribe(observer);
        } else {
            // 按关键词查询
            api.searchItemsByKeyword(curPage, pageSize, this.keyword, this.sortCode, brandIds, attributeNames)
                    .observeOn(Schedulers.MAIN_SCHEDULER)
                    .compose(bindToLifecycle())
                    .subscribe(observer);
        }
    }

    /** 是否显示空提示布局 */
    public final void showEmptyView(boolean show) {
        this.viewNoContent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示查询结果
     */
    public final void showResult(ProductListParser result) {
        // This local list shadows the products field. The field holds the pages accumulated so
        // far.
        List<ProductDetail> products = result.products;

        if (products != null && !products.isEmpty()) {
            // pageNo only moves forward on a non-empty page, so an empty or failed page never
            // skips a page number.
            this.pageNo++;
            this.products.addAll(products);
            this.adapter.setProducts(this.products);

            showEmptyView(false);
        } else {
            // 标记已经没更多商品，再移动到底部时不再触发加载
            noMoreData = true;
            // 显示已没更多的提醒，页脚进度条隐藏
            adapter.setFooterState(false, true);

            // An empty page after earlier results only marks the end of the list. The no-content
            // view appears only when nothing was loaded at all.
            if (this.products.isEmpty()) {
                // 回来都为空，且本地原来也无数据，显示无内容提醒
                showEmptyView(true);
            }
        }

        // 本地筛选条件为空时才采用返回的过滤条件
        List<AttributeGroup> groups = result.filters;
        // Server filters are taken only while no local filters exist. This keeps the user's
        // checked options from being overwritten on later pages.
        if (this.filterGroups.isEmpty() && groups != null) {
            this.filterGroups = groups;
        }
    }
}
