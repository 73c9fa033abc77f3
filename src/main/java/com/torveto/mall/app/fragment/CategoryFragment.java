/*
 * Shows a two-level product browser: a category list whose click replaces the kind list with that
 * category's kinds, plus a search box. onCreateView sets up views and adapters. Only afterwards,
 * in onActivityCreated, is the URL table built and the category tree requested, so the adapters
 * exist when results arrive and urlMap is filled before any kind can be clicked. Category data is
 * observed on the main scheduler, and the subscription is tied to the fragment lifecycle.
 */
package com.torveto.mall.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.activity.SearchProductActivity;
import com.torveto.mall.app.activity.WebActivity;
import com.torveto.mall.app.adapter.CategoryRecyclerAdapter;
import com.torveto.mall.app.adapter.KindRecyclerAdapter;
import com.torveto.mall.app.view.ClearEditText;

import app.model.ProductCategory;
import app.network.ProcurementApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.Logger;

import java.util.HashMap;
import java.util.List;

public class CategoryFragment extends BaseFragment {
    public static final String TAG = CategoryFragment.class.getSimpleName();

    @BindView(R.id.view_category_recycler)
    public RecyclerView viewCategoryRecycler;
    @BindView(R.id.view_kind_recycler)
    public RecyclerView viewKindRecycler;
    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;

    public CategoryRecyclerAdapter categoryAdapter;

    public KindRecyclerAdapter kindAdapter;

    /**
     * Maps exact kind names to web pages. Kinds not listed here open a product search instead.
     */
    public HashMap<String, String> urlMap;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    public final void initViews() {
        Activity activity = getActivity();

        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager already
        // attached to one RecyclerView cannot be set on another.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewCategoryRecycler.setLayoutManager(linearLayoutManager);
        categoryAdapter = new CategoryRecyclerAdapter();
        viewCategoryRecycler.setAdapter(categoryAdapter);

        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewKindRecycler.setLayoutManager(linearLayoutManager);
        kindAdapter = new KindRecyclerAdapter();
        viewKindRecycler.setAdapter(kindAdapter);

        // A category click only swaps the kind list; no new request is made.
        categoryAdapter.setOnCategoryClickListener((kinds) -> updateKinds(kinds));

        kindAdapter.setOnKindClickListener((kindName, kindId) -> openKind(activity, kindName, kindId));

        viewSearchEdit.setHint(R.string.enter_product_or_supplier_key_words);
        viewSearchEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> onSearchAction(activity, textView, actionId, keyEvent));
    }

    private boolean onSearchAction(Activity activity, TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is handled. Any other action, or empty text once the keyboard is
        // hidden, starts nothing. The field is cleared before navigating, so the box is empty on
        // return.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CommonUtils.hideKeyboard(viewSearchEdit);

            String keyWords = viewSearchEdit.getText().toString();

            if (!TextUtils.isEmpty(keyWords)) {
                viewSearchEdit.setText("");

                SearchProductActivity.start(activity, keyWords);
            }
        }

        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    public final void initData() {
        urlMap = buildUrlMap();

        loadCategories();
    }

    public final void loadCategories() {
        ProcurementApi.getInstance().getCategoryTree()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<ProductCategory>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are only logged, and the lists keep whatever they already
                        // showed, which is nothing on the first load.
                        Logger.errorWithThrowable(TAG, "getCategories error", throwable);
                    }

                    @Override
                    public void onNext(List<ProductCategory> productCategories) {
                        showCategories(productCategories);
                    }
                });
    }

    private void openKind(Activity activity, String kindName, int kindId) {
        // The lookup is an exact, case-sensitive match on the kind name. A name that is a key
        // opens its mapped page. Any other name, including one that differs only in letter case,
        // falls through to a search by name and id.
        if (urlMap.containsKey(kindName)) {
            WebActivity.start(activity, urlMap.get(kindName));
        } else {
            SearchProductActivity.start(activity, kindName, kindId);
        }
    }

    public final HashMap<String, String> buildUrlMap() {
        // Each call returns a fresh map with six fixed entries.
        HashMap<String, String> urlMap = new HashMap<>();

        urlMap.put("骊住建材", "https://p.mall.example/h5/jap-house/lizhu");
        urlMap.put("伊奈", "https://p.mall.example/h5/jap-house/yinai");
        urlMap.put("钟化", "https://p.mall.example/h5/jap-house/zhonghua");
        urlMap.put("富若慈", "https://p.mall.example/h5/jap-house/furuoci");
        urlMap.put("DNP", "https://p.mall.example/h5/jap-house/dnp");
        urlMap.put("思美定", "https://p.mall.example/h5/jap-house/simeiding");

        return urlMap;
    }

    private void updateKinds(List kinds) {
        // The raw list is passed straight to the kind adapter, replacing what it showed.
        kindAdapter.setItems(kinds);
    }

    public final void showCategories(List<ProductCategory> categories) {
        // A null result is ignored, so both lists keep their current items. An empty list goes to
        // the category adapter but leaves the kind list untouched. A non-empty list preselects the
        // first category: with three categories, the kind list shows categories.get(0).kinds.
        if (categories != null) {
            categoryAdapter.setItems(categories);

            if (!categories.isEmpty()) {
                kindAdapter.setItems(categories.get(0).kinds);
            }
        }
    }
}
