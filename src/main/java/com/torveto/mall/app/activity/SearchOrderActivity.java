/*
 * Runs the order search screen. A keyword from the keyboard or from a recent-keyword chip starts a
 * paged order query, and scrolling near the end of the list fetches the next page of ten. Recent
 * keywords are loaded from and saved to the MerchantApi cache, newest first and trimmed to ten by
 * addRecord. Paging state lives in pageNo, isLoading and noMoreData. searchGeneration lets the
 * screen ignore responses from a superseded search. Each new search resets that state before
 * calling loadOrders. The result list stays hidden while no orders are loaded.
 */
package com.torveto.mall.app.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.OrderRecyclerAdapter;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.FlowLayout;
import com.torveto.mall.app.view.OnLoadMoreListener;

import app.base.BaseActivity;
import app.model.OrderDetail;
import app.model.TimedText;
import app.network.MerchantApi;
import app.network.OrderApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderActivity extends BaseActivity {
    public static final String TAG = SearchOrderActivity.class.getSimpleName();

    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_flow_layout)
    public FlowLayout    viewFlowLayout;
    @BindView(R.id.view_recycler)
    public RecyclerView  viewRecycler;

    public        OrderRecyclerAdapter adapter;
    public        LayoutParams         recordLayoutParams;
    /**
     * Every order loaded for the current keyword across all pages. It is cleared when a new search
     * starts and handed whole to the adapter after each page.
     */
    public        List<OrderDetail>    orders       = new ArrayList<>();
    public        List<TimedText>      records      = new ArrayList<>();
    public        String               keyword;
    /**
     * Number of the last page that returned orders, or 0 before any. The next request asks for
     * pageNo + 1.
     */
    public        int                  pageNo;
    /**
     * True while a request is outstanding. The load-more listener ignores scroll events while it
     * is set.
     */
    public        boolean              isLoading;
    /**
     * Set when a page comes back empty. It stops further load-more requests until a new search
     * resets it.
     */
    public        boolean              noMoreData;
    /**
     * Incremented by each new search and captured by loadOrders, so a response can tell whether it
     * still belongs to the current search.
     */
    private       int                  searchGeneration;


    public static void start(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), SearchOrderActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewSearchEdit.requestFocus();
    }

    @Override
    public void onDestroy() {
        // Persists the in-memory records before teardown, the same way the product search does.
        MerchantApi.getInstance().saveOrderSearchRecords(records);
        super.onDestroy();
    }

    @OnClick(R.id.view_cancel)
    public void onCancelClick() {
        CommonUtils.hideKeyboard(viewSearchEdit);
        // Finishing is posted 200 ms after the keyboard hide request instead of running at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeActivity();
            }
        }, 200);
    }

    @OnClick(R.id.view_clear_search_records)
    public void onClearSearchRecordsClick() {
        // The list, the chips and the stored copy are cleared together so they stay in step.
        records.clear();
        viewFlowLayout.removeAllViews();
        MerchantApi.getInstance().clearOrderSearchRecords();
    }

    public final void initViews() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"), true);

        // RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(manager);
        adapter = new OrderRecyclerAdapter();
        viewRecycler.setAdapter(adapter);


        adapter.setOnOrderSelectedListener(new OrderRecyclerAdapter.OnOrderSelectedListener() {
            @Override
            public void onOrderSelected(long orderId) {
                openOrderDetail(orderId);
            }
        });
        viewRecycler.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loading another page is refused while one is in flight or after the end was
                // reached. Otherwise isLoading is set before the request, so repeated scroll
                // events cannot start a second one.
                if (isLoading || noMoreData) {
                    return;
                }

                isLoading = true;
                // The footer is put in its loading state until the response resets both flags.
                adapter.setFooterFlags(true, false);
                reloadOrders();
            }
        });

        // SearchEdit
        viewSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return SearchOrderActivity.this.onEditorAction(v, actionId, event);
            }
        });

        // recordLayoutParams must exist before records arrive, because every chip is added with
        // it.
        initRecordLayoutParams();
        loadSearchRecords();
        updateRecyclerVisibility();
    }

    public final void initRecordLayoutParams() {
        recordLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        Resources resources = getResources();
        int dp3             = resources.getDimensionPixelSize(R.dimen.search_record_margin_horizontal);
        int dp1             = resources.getDimensionPixelSize(R.dimen.search_record_margin_vertical);
        recordLayoutParams.setMargins(dp3, dp1, dp3, dp1);
    }

    /**
     * loadOrders derives the page number from pageNo. A reload therefore continues after the last
     * successful page rather than starting over.
     */
    public final void reloadOrders() {
        loadOrders();
    }

    public final void loadSearchRecords() {
        MerchantApi.getInstance().getCachedOrderSearchRecords()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<TimedText>>() {
                    @Override
                    public void onNext(List<TimedText> models) {
                        SearchOrderActivity.this.callShowRecords(SearchOrderActivity.this,models);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(SearchOrderActivity.getTag(), "loadSearchRecords error", e);
                    }
                });
    }

    /**
     * Same rules as the product search. A repeated keyword moves to the front, the list and chips
     * stay index-aligned, and anything past ten is dropped.
     */
    public final void addRecord(String text) {
        // Delete duplicate
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).text.equals(text)) {
                records.remove(i);
                viewFlowLayout.removeViewAt(i);
                break;
            }
        }

        // Add in records
        TimedText model = new TimedText();
        model.text = text;
        model.time = System.currentTimeMillis();
        records.add(0, model);
        // Add in action view
        TextView actionView = createRecordView(text);
        viewFlowLayout.addView(actionView, 0, recordLayoutParams);

        // Limit the max count
        int count = records.size();
        if (count > 10) {
            records = records.subList(0, 10);
            viewFlowLayout.removeViews(10, count - 10);
        }
    }

    public final void loadOrders() {
        // Example: after two successful pages pageNo is 2, so this request asks for page 3 with 10
        // orders. The field itself only advances once appendOrders receives a non-empty page.
        final int pageSize = 10;
        final int pageNo = this.pageNo + 1;
        final int generation = searchGeneration;
        Logger.debug(TAG, "getOrders - pageNo:" + pageNo + ", pageSize:" + pageSize);
        // The loading indicator is dismissed in both callbacks before the generation check, so
        // even a stale response balances its own showLoading call.
        showLoading();
        OrderApi.getInstance().getOrders(pageNo, pageSize, keyword, "",0)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<OrderDetail>>() {
                    @Override
                    public void onNext(List<OrderDetail> models) {
                        dismissLoading();
                        // Example: a search for A raises searchGeneration to 1, and its request
                        // captures 1. A search for B before A answers raises it to 2. A's response
                        // then sees 1 ≠ 2 and changes nothing, leaving isLoading and the list to
                        // B's request.
                        if (generation != searchGeneration) {
                            return;
                        }
                        isLoading = false;
                        adapter.setFooterFlags(false, false);
                        callAppendOrders(SearchOrderActivity.this,models);
                        callUpdateVisibility(SearchOrderActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getOrders error", e);
                        dismissLoading();
                        if (generation != searchGeneration) {
                            return;
                        }
                        // On failure pageNo is not advanced, so the next load-more scroll asks for
                        // the same page again.
                        isLoading = false;
                        adapter.setFooterFlags(false, false);
                        callUpdateVisibility(SearchOrderActivity.this);
                        showError(e);
                    }
                });
    }

    public static void callUpdateVisibility(SearchOrderActivity searchOrderActivity) {
        searchOrderActivity.updateRecyclerVisibility();
    }

    public static void callAppendOrders(SearchOrderActivity searchOrderActivity, List<OrderDetail> models) {
        searchOrderActivity.appendOrders(models);
    }

    public final void appendOrders(List<OrderDetail> models) {
        // A non-empty page advances pageNo and extends the list. A null or empty page marks the
        // end and switches the footer to its end state.
        if (models != null && !models.isEmpty()) {
            pageNo++;
            orders.addAll(models);
            adapter.setOrders(orders);
        } else {
            noMoreData = true;
            adapter.setFooterFlags(false, true);
        }
    }

    public final void showRecords(List<TimedText> models) {
        // A null or empty result leaves the chips and the records list untouched. Otherwise the
        // delivered list is adopted as-is and defines the chip order.
        if (models != null && !models.isEmpty()) {
            if (viewFlowLayout != null) {
                viewFlowLayout.removeAllViews();
            }

            for (TimedText model : models) {
                TextView actionView = createRecordView(model.text);
                viewFlowLayout.addView(actionView, recordLayoutParams);
            }

            this.records = models;
        }
    }

    public static void callShowRecords(SearchOrderActivity searchOrderActivity, List<TimedText> models) {
        searchOrderActivity.showRecords(models);
    }

    public final TextView createRecordView(String text) {
        // Keyword
        TextView textView = new TextView(this);
        textView.setTextSize(14.0f);
        textView.setTextColor(Color.parseColor("#656565"));
        textView.setSingleLine();
        textView.setBackgroundResource(R.drawable.search_record_background);
        Resources resources = getResources();
        // Padding comes from dimension resources so chip size follows screen density.
        int dp23            = resources.getDimensionPixelSize(R.dimen.search_record_padding_horizontal);
        int dp11            = resources.getDimensionPixelSize(R.dimen.search_record_padding_vertical);
        textView.setPadding(dp23, dp11, dp23, dp11);
        textView.setText(text);

        // Click
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordClick(text, v);
            }
        });
        return textView;
    }

    public final void updateRecyclerVisibility() {
        int visibility = View.VISIBLE;
        // Visibility depends on loaded orders, not on the field text. The list stays hidden until
        // a search returns at least one order.
        if (orders.isEmpty()) {
            visibility = View.GONE;
        }
        viewRecycler.setVisibility(visibility);
    }

    private void closeActivity() {
        this.finish();
    }

    private void onRecordClick(String keyword, View view) {
        // A chip tap runs a full new search. The keyword is recorded and shown in the field with
        // the cursor at its end. The paging state is then reset so loadOrders requests page 1.
        CommonUtils.hideKeyboard(viewSearchEdit);
        addRecord(keyword);
        viewSearchEdit.setText(keyword);
        viewSearchEdit.setSelection(keyword.length());
        orders.clear();
        this.keyword = keyword;
        noMoreData = false;
        pageNo = 0;
        // Incrementing here makes any request still in flight for the previous keyword stale.
        searchGeneration++;
        // Setting isLoading before the request stops a scroll event during the first page from
        // triggering a second load.
        isLoading = true;
        loadOrders();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action with non-empty text starts a search, using the same reset as a
        // chip tap. Returning false leaves the action unconsumed for the keyboard's default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CommonUtils.hideKeyboard(viewSearchEdit);
            String keyword = viewSearchEdit.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                addRecord(keyword);
                orders.clear();
                this.keyword = keyword;
                noMoreData = false;
                pageNo = 0;
                searchGeneration++;
                isLoading = true;
                loadOrders();
            }
        }
        return false;
    }

    private void openOrderDetail(long orderId) {
        OrderDetailActivity.start(this, orderId);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * This and the following static helpers each read, write or forward to the matching member of
     * the given instance and add no logic. setLoading returns the value it stored.
     */
    public static boolean setLoading(SearchOrderActivity searchOrderActivity, boolean bl) {
        searchOrderActivity.isLoading = bl;
        return bl;
    }

    public static OrderRecyclerAdapter getAdapter(SearchOrderActivity searchOrderActivity) {
        return searchOrderActivity.adapter;
    }

    public static boolean isLoading(SearchOrderActivity searchOrderActivity) {
        return searchOrderActivity.isLoading;
    }

    public static boolean isNoMoreData(SearchOrderActivity searchOrderActivity) {
        return searchOrderActivity.noMoreData;
    }

    public static void triggerLoadOrders(SearchOrderActivity searchOrderActivity) {
        searchOrderActivity.reloadOrders();
    }
}
