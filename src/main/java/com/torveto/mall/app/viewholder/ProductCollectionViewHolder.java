/*
 * Shows a vertical, paged list of products with keyword search and an edit mode for selecting and
 * deleting entries. fetchPage asks ProcurementApi for the page after pageNo, and appendPage adds
 * each non-empty result to items, which is then passed whole to the adapter. search, clearKeyword
 * and a successful delete reset pageNo and items before fetching again, and requestSeq lets only
 * the newest response change state.
 */
package com.torveto.mall.app.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.activity.ProductDetailActivity;
import com.torveto.mall.app.adapter.ProductCollectionRecyclerAdapter;

import app.base.BaseActivity;
import app.network.ProcurementApi;
import app.model.ApiStringResult;
import app.model.SelectableProduct;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ProductCollectionViewHolder {
    public final static String TAG = ProductCollectionViewHolder.class.getSimpleName();

    public BaseActivity host;
    /**
     * True from the start of fetchPage until the newest request answers, on success or on error.
     */
    public boolean loading;
    private int requestSeq;
    /**
     * Count of pages already appended to items; 0 means the next request asks for page 1.
     */
    public int pageNo;
    public ProductCollectionRecyclerAdapter adapter;
    public String keyword;
    public List<SelectableProduct> items = new ArrayList<>();
    public boolean editMode;
    public boolean allChecked;

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_bottom_layout)
    public LinearLayout viewBottomLayout;
    @BindView(R.id.view_select_all_button)
    public ImageView viewSelectAllButton;

    public ProductCollectionViewHolder(BaseActivity host, View view) {
        ButterKnife.bind(this, view);
        this.host = host;

        LinearLayoutManager ll = new LinearLayoutManager(host);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(ll);

        adapter = new ProductCollectionRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        adapter.setItemClickListener(itemId -> onItemClick(host, itemId));

        viewBottomLayout.setVisibility(View.GONE);

        // The first fetch runs after the adapter is set, because the fetch callbacks call into the
        // adapter.
        init();
    }

    private void onItemClick(BaseActivity host, long itemId) {
        // In edit mode a click does not navigate; allChecked is recomputed from the items' checked
        // flags, stopping at the first unchecked one. With no items the loop does not run and
        // allChecked becomes true.
        if (editMode) {
            // 是否全部选中
            for (SelectableProduct sp : items) {
                if (!sp.checked) {
                    allChecked = false;
                    viewSelectAllButton.setImageResource(R.drawable.ic_unchecked);
                    return;
                }
            }

            allChecked = true;
            viewSelectAllButton.setImageResource(R.drawable.ic_checked);
        } else {
            ProductDetailActivity.start(host, itemId);
        }
    }

    public final void deleteProducts(int[] ids) {
        ProcurementApi.getInstance().deleteRecords(ids)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(host.bindToLifecycle())
                .subscribe(new DefaultObserver<ApiStringResult>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed delete is only logged; items, their checked flags and edit mode
                        // stay as they were.
                        Logger.errorWithThrowable(TAG, "deleteCollectionProducts error", e);
                    }

                    @Override
                    public void onNext(ApiStringResult value) {
                        // On success the list is reloaded from page 1 rather than having the
                        // deleted entries removed locally.
                        pageNo = 0;
                        items.clear();

                        fetchPage();
                    }
                });
    }

    public final void fetchPage() {
        int pageSize = 100;
        // Requests one page of 100, the page after the last appended one: with pageNo 2 this asks
        // for page 3.
        int pageNoTemp = pageNo + 1;
        // If a search starts while page 1 is loading, requestSeq becomes 2, so the first request's
        // callbacks see seq 1 and return early.
        final int seq = ++requestSeq;
        loading = true;

        Logger.debug(TAG, "getCollectionProducts - pageNo:" + pageNoTemp + ", pageSize:" + pageSize);
        ProcurementApi.getInstance().getProductCollections(keyword, pageNoTemp, pageSize)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(host.bindToLifecycle())
                .subscribe(new DefaultObserver<List<SelectableProduct>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getCollectionProducts error", e);
                        // A stale error is still logged but does not touch loading, the adapter or
                        // the host.
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        adapter.refresh(false, false);
                        host.showError(e);
                    }

                    @Override
                    public void onNext(List<SelectableProduct> value) {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        adapter.refresh(false, false);
                        appendPage(value);
                    }
                });
    }

    public final void init() {
        pageNo = 0;
        keyword = "";

        editMode = false;

        fetchPage();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void clearKeyword() {
        // With a null or empty keyword nothing is reset and no request is made.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        pageNo = 0;
        keyword = "";
        items.clear();

        fetchPage();
    }

    @OnClick(R.id.view_delete)
    public void onDeleteClick() {
        // Gathers ids of checked items in list order: ids 5, 7 and 9 with only 5 and 9 checked
        // give [5, 9]. With none checked no request is sent.
        List<Integer> ids = new ArrayList<>();
        for (SelectableProduct sp : items) {
            if (sp.checked) {
                ids.add(sp.id);
            }
        }
        if (ids.isEmpty()) {
            return;
        }

        int[] idsi = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            idsi[i] = ids.get(i);
        }

        deleteProducts(idsi);
    }

    @OnClick(R.id.view_select_all_layout)
    public void onSelectAllClick() {
        // The new state comes from flipping the flag, not from reading the items, and every item's
        // checked flag is then forced to match it.
        allChecked = !allChecked;

        for (SelectableProduct sp : items) {
            sp.checked = allChecked;
        }
        adapter.setProducts(items);

        viewSelectAllButton.setImageResource(allChecked ? R.drawable.ic_checked : R.drawable.ic_unchecked);
    }

    public void exitEditMode() {
        viewBottomLayout.setVisibility(View.GONE);
        // Leaving edit mode clears every checked flag and allChecked, so the next edit session
        // starts with nothing selected.
        editMode = false;

        for (SelectableProduct sp : items) {
            sp.checked = false;
        }
        adapter.setProductsAndSelectionMode(items, false);

        allChecked = false;
        viewSelectAllButton.setImageResource(R.drawable.ic_unchecked);
    }

    public void enterEditMode() {
        viewBottomLayout.setVisibility(View.VISIBLE);
        editMode = true;

        adapter.setSelectionMode(true);
    }

    public void search(String keyword) {
        pageNo = 0;
        this.keyword = keyword;
        items.clear();

        fetchPage();
    }

    public final void appendPage(List<SelectableProduct> list) {
        // A null or empty page leaves pageNo and items unchanged and calls refresh with the second
        // flag true. Otherwise pageNo advances by one and the whole accumulated list goes to the
        // adapter.
        if (list != null && !list.isEmpty()) {
            pageNo++;
            items.addAll(list);
            adapter.setProducts(items);
        } else {
            adapter.refresh(false, true);
        }
    }
}
