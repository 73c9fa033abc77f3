/*
 * Shows a paged list of qualified suppliers that the user can narrow with a keyword search or with
 * a level, type and category filter dialog. initViews sets the query fields to defaults and starts
 * three independent requests: the first supplier page, the level options and the type options. The
 * type request then chains a category request. Each search, cancel or confirmed filter clears the
 * list, bumps queryGeneration and reloads from page one, and replies tagged with an older
 * generation are dropped. Scrolling to the end fetches the next page through loadMore until an
 * empty page sets noMore. The filter option lists live here and are handed to the dialog each time
 * it opens.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.QualifiedSupplierListRecyclerAdapter;
import com.torveto.mall.app.dialog.QualifiedSupplierListFilterDialog;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.OnLoadMoreListener;
import com.torveto.mall.app.view.TitleBarView;

import app.base.BaseActivity;
import app.model.SupplierInfo;
import app.model.IdName;
import app.model.ValueList;
import app.model.IdNameItem;
import app.network.ApiManager;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class QualifiedSupplierListActivity extends BaseActivity {
    public static final String TAG = QualifiedSupplierListActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_filter)
    public ImageView viewFilter;
    @BindView(R.id.view_search)
    public ImageView viewSearch;
    @BindView(R.id.view_cancel)
    public TextView viewCancel;
    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_no_content)
    public TextView viewNoContent;

    public QualifiedSupplierListRecyclerAdapter adapter;
    /**
     * Holds every page loaded for the current query; after each new page the adapter is given this
     * whole list.
     */
    public List<SupplierInfo> suppliers = new ArrayList<>();
    /**
     * Level options, with a leading 'all' entry of id -1 added once loaded; it stays empty if the
     * request fails, which the filter listener checks before indexing.
     */
    public List<IdNameItem> supplierLevels = new ArrayList<>();
    /**
     * Type options, with a leading 'all' entry added locally; each entry's items field caches its
     * category list once that list has been fetched.
     */
    public List<ValueList> supplierTypes = new ArrayList<>();
    /**
     * Categories handed to the dialog when it is first built; category lists that arrive after the
     * dialog exists go straight to the dialog instead.
     */
    public List<IdName> supplierCategories = new ArrayList<>();
    public QualifiedSupplierListFilterDialog filterDialog;

    /**
     * loadingMore blocks a second load-more while one is in flight. noMore is set when a page
     * comes back empty and stops further load-more calls until a non-empty page clears it.
     */
    public boolean loadingMore;
    public boolean noMore;
    /**
     * Incremented whenever the query is reset; each request captures the value at send time so
     * that replies to a superseded query are ignored.
     */
    private int queryGeneration;

    /**
     * Number of pages already appended for the current query, so the next request asks for pageNo
     * + 1.
     */
    public int pageNo;
    public String keyword;
    /**
     * A value of -1 or an empty string means no filter on that field, as set in initViews and on
     * reset.
     */
    public int levelId;
    public String categoryId;
    public int typeId;

    /**
     * Positions last confirmed in the filter dialog, passed back to it so it reopens on the same
     * selection; 0 is the leading 'all' entry.
     */
    public int levelIndex;
    public int categoryIndex;
    public int typeIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualified_supplier_list);
        ButterKnife.bind(this);

        initViews();
    }

    @OnClick(R.id.view_cancel)
    public void onCancelClick() {
        CommonUtils.hideKeyboard(viewSearchEdit);
        viewTitleBar.setCenterTextVisible(true);
        viewSearchEdit.setText("");
        viewFilter.setVisibility(View.VISIBLE);
        viewSearch.setVisibility(View.VISIBLE);
        viewCancel.setVisibility(View.GONE);
        viewSearchEdit.setVisibility(View.GONE);

        // Clearing the list and bumping the generation before reloading means a page still in
        // flight for the old keyword is discarded rather than appended. The level, category and
        // type filter ids are left as they are.
        suppliers.clear();
        queryGeneration++;
        keyword = "";
        pageNo = 0;
        loadSuppliers();
    }

    @OnClick(R.id.view_search)
    public void onSearchClick() {
        // Only switches the toolbar into search mode; nothing is requested until the keyboard's
        // search action fires.
        viewTitleBar.setCenterTextVisible(false);
        viewFilter.setVisibility(View.GONE);
        viewSearch.setVisibility(View.GONE);
        viewCancel.setVisibility(View.VISIBLE);
        viewSearchEdit.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.view_filter)
    public void onFilterClick() {
        showFilterDialog();
    }

    /**
     * Requests the page after pageNo, 20 rows at a time, with the current keyword and filter ids;
     * for example, with pageNo 2 it asks for page 3. Results are observed on the main scheduler
     * and tied to the activity lifecycle.
     */
    public final void loadSuppliers() {
        Logger.debug(TAG, "getQualifiedSupplierList - pageNo:" + (pageNo + 1) + ", pageSize:20");
        final int generation = queryGeneration;
        ApiManager.getInstance().getQualifiedSupplierList(
                keyword,
                levelId,
                categoryId,
                typeId,
                pageNo + 1,
                20
        ).observeOn(Schedulers.MAIN_SCHEDULER).compose(this.bindToLifecycle())
                .subscribe(new DefaultObserver<List<SupplierInfo>>() {

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.errorWithThrowable(TAG, "getQualifiedSupplierList error", throwable);
                        // A reply for an older generation returns here before touching loading
                        // state or the list. For example, a page requested at generation 3 that
                        // arrives after a search moved it to 4 is dropped.
                        if (generation != queryGeneration) {
                            return;
                        }
                        QualifiedSupplierListActivity.this.dismissLoading();
                        // Clears the load-more guard so the next scroll to the end can try again.
                        loadingMore = false;
                        adapter.refresh(false, false);
                        QualifiedSupplierListActivity.this.showError(throwable);
                    }

                    @Override
                    public void onNext(List<SupplierInfo> list) {
                        if (generation != queryGeneration) {
                            return;
                        }
                        QualifiedSupplierListActivity.this.dismissLoading();
                        loadingMore = false;
                        adapter.refresh(false, false);
                        onSuppliersLoaded(list);
                    }
                });
    }

    public final void loadSupplierLevels() {
        Logger.debug(TAG, "getSupplierListLevels");
        ApiManager.getInstance().getSupplierListLevels().observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(this.bindToLifecycle())
                .subscribe(new DefaultObserver<List<IdNameItem>>() {

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.errorWithThrowable(TAG, "getSupplierListLevels error", throwable);
                    }

                    @Override
                    public void onNext(List<IdNameItem> list) {
                        // The 'all' option is put at position 0 so dialog index 0 maps to no level
                        // filter (id -1); the list is replaced only when the reply is non-null.
                        if (list != null) {
                            list.add(0, new IdNameItem(-1, "全部等级"));
                            supplierLevels = list;
                        }
                    }
                });
    }

    public final void loadSupplierTypes() {
        Logger.debug(TAG, "getSupplierListSupplierTypes");
        ApiManager.getInstance().getSupplierListSupplierTypes().observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(this.bindToLifecycle())
                .subscribe(new DefaultObserver<List<ValueList>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.errorWithThrowable(TAG, "getSupplierListSupplierTypes error", throwable);
                    }

                    @Override
                    public void onNext(List<ValueList> list) {
                        if (list != null) {
                            list.add(0, new ValueList("全部类别"));
                            supplierTypes = list;

                            // Categories for index 0 are requested only now, because
                            // loadSupplierCategories stores its result on
                            // supplierTypes.get(index), which must already exist.
                            loadSupplierCategories(0);
                        }
                    }
                });
    }

    public final void loadSupplierCategories(final int index) {
        Logger.debug(TAG, "getSupplierListSupplierCategories");
        // Index 0 is the prepended 'all' type, so it is queried with an empty value.
        String value = "";
        if (index > 0) {
            value = supplierTypes.get(index).value;
        }
        ApiManager.getInstance().getSupplierListSupplierCategories(value).observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<IdName>>() {

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.errorWithThrowable(TAG, "getSupplierListSupplierCategories error", throwable);
                    }

                    @Override
                    public void onNext(List<IdName> list) {
                        if (list != null) {
                            list.add(0, new IdName(-1, "全部分类"));
                            // Caching the list on the type entry lets onTypeSelected reuse it
                            // without another request.
                            supplierTypes.get(index).items = list;

                            // If the dialog is already built, the list goes straight to it with
                            // the first entry selected; otherwise it waits in supplierCategories
                            // for the dialog's first setData.
                            if (filterDialog != null) {
                                filterDialog.setCategories(list, 0);
                            } else {
                                supplierCategories = list;
                            }
                        }
                    }
                });
    }

    public final void initViews() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

        viewTitleBar.setCenterText(R.string.qualified_supplier_list);
        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onBackClick);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(manager);

        adapter = new QualifiedSupplierListRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        // The guard flags are checked and set here, not in loadSuppliers, so page-one reloads from
        // search, cancel or filter are never blocked by them.
        viewRecycler.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadingMore || noMore) {
                    return;
                }
                loadingMore = true;
                adapter.refresh(true, false);
                loadMore();
            }
        });

        viewSearchEdit.setHint(R.string.enter_supplier_keyword);
        viewSearchEdit.setOnEditorActionListener(this::onSearchEditorAction);

        viewFilter.setVisibility(View.VISIBLE);
        viewSearch.setVisibility(View.VISIBLE);
        viewCancel.setVisibility(View.GONE);
        viewSearchEdit.setVisibility(View.GONE);
        viewNoContent.setVisibility(View.GONE);

        // These defaults must be set before the loadSuppliers call below, which reads them to
        // build the first request.
        pageNo = 0;
        keyword = "";
        levelId = -1;
        categoryId = "";
        typeId = -1;

        levelIndex = 0;
        categoryIndex = 0;
        typeIndex = 0;

        // The three loads run independently; a filter dialog opened before the option lists arrive
        // receives the lists still empty.
        loadSuppliers();
        loadSupplierLevels();
        loadSupplierTypes();
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions, and a search with empty text, change nothing. A search clears the
        // level, category and type ids but leaves the dialog indices unchanged.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CommonUtils.hideKeyboard(viewSearchEdit);
            String text = viewSearchEdit.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                keyword = text;
                suppliers.clear();
                queryGeneration++;
                pageNo = 0;
                levelId = -1;
                categoryId = "";
                typeId = -1;
                loadSuppliers();
            }
        }
        // Returning false leaves the editor action unconsumed.
        return false;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes, so its window is not left showing over
        // a destroyed activity.
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
        super.onDestroy();
    }

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, QualifiedSupplierListActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Appends the next page, since pageNo already counts every page loaded so far.
     */
    public final void loadMore() {
        loadSuppliers();
    }

    public final void onSuppliersLoaded(List<SupplierInfo> list) {
        // A null or empty page marks the end of the list; the empty-state text appears only when
        // nothing at all has been loaded for this query.
        if (list == null || list.isEmpty()) {
            noMore = true;
            adapter.refresh(false, true);
            if (suppliers.isEmpty()) {
                viewNoContent.setVisibility(View.VISIBLE);
            }
        } else {
            // pageNo advances only on a non-empty page, so after a failed reply the next attempt
            // asks for the same page again.
            ++pageNo;
            noMore = false;

            suppliers.addAll(list);
            adapter.setSuppliers(suppliers);
            viewNoContent.setVisibility(View.GONE);
        }
    }

    public final void showFilterDialog() {
        // The dialog is created once and reused, and the listener is attached only at creation.
        // setData runs on every open so the dialog shows the latest lists and the last confirmed
        // indices.
        if (filterDialog == null) {
            filterDialog = new QualifiedSupplierListFilterDialog(this);
            filterDialog.setListener(filterListener);
        }
        filterDialog.setData(
                supplierLevels,
                supplierTypes,
                supplierCategories,
                levelIndex,
                categoryIndex,
                typeIndex
        );
        if (!filterDialog.isShowing()) {
            filterDialog.show();
        }
    }

    public QualifiedSupplierListFilterDialog.FilterListener filterListener = new QualifiedSupplierListFilterDialog.FilterListener() {
        @Override
        public void onFilterConfirmed(int levelIndex, int categoryIndex, int typeIndex) {
            QualifiedSupplierListActivity.this.levelIndex = levelIndex;
            QualifiedSupplierListActivity.this.categoryIndex = categoryIndex;
            QualifiedSupplierListActivity.this.typeIndex = typeIndex;

            // Confirming resets paging and the keyword and bumps the generation, so any page still
            // loading for the previous query is dropped.
            suppliers.clear();
            queryGeneration++;
            pageNo = 0;
            keyword = "";

            // Each id is looked up only for a non-zero index on a non-empty list. levelId comes
            // from supplierLevels at levelIndex, categoryId from the value of the supplierTypes
            // entry at categoryIndex, and typeId from the id at typeIndex in that type's cached
            // items. For example, levelIndex 2 picks the second real level, since entry 0 is the
            // 'all' option.
            if (levelIndex > 0 && !supplierLevels.isEmpty()) {
                levelId = supplierLevels.get(levelIndex).id;
            } else {
                levelId = -1;
            }

            categoryId = (categoryIndex > 0 && !supplierTypes.isEmpty()) ?
                    supplierTypes.get(categoryIndex).value : "";

            // supplierCategories is replaced by the chosen type's cached list, or by an empty list
            // when none was fetched, so the dialog shows matching categories the next time it
            // opens.
            List<IdName> items = supplierTypes.isEmpty() ? null : supplierTypes.get(categoryIndex).items;
            supplierCategories = items != null ? items : new ArrayList<IdName>();

            if (typeIndex > 0 && !supplierCategories.isEmpty()) {
                typeId = supplierCategories.get(typeIndex).id;
            } else {
                typeId = -1;
            }
            loadSuppliers();
        }

        @Override
        public void onTypeSelected(int index) {
            // Uses the cached category list if this type's categories were fetched before;
            // otherwise it requests them, and loadSupplierCategories pushes the result into the
            // dialog.
            List<IdName> categories = supplierTypes.get(index).items;
            if (categories != null) {
                QualifiedSupplierListActivity.this.filterDialog.setCategories(categories, 0);
            } else {
                QualifiedSupplierListActivity.this.loadSupplierCategories(index);
            }
        }
    };
}
