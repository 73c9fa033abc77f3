/*
 * Shows a paged and sortable list of orders with pull-to-refresh and load-more on scroll. initData
 * picks the default sort and loads page 1. Sort clicks, refresh and scroll all change the shared
 * pageNo, loading, noMore, sortField and sortState fields before calling loadOrders. loadOrders
 * asks OrderApi for page pageNo + 1 in pages of 10. Its callbacks clear loading and stop the
 * spinner, then either append the page through addOrders or report the error. The loading flag
 * lets only one request run at a time.
 */
package com.torveto.mall.app.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.activity.OrderDetailActivity;
import com.torveto.mall.app.activity.SearchOrderActivity;
import com.torveto.mall.app.adapter.OrderRecyclerAdapter;
import com.torveto.mall.app.view.OnLoadMoreListener;
import com.torveto.mall.app.view.TitleBarView;

import app.network.OrderApi;
import app.model.OrderDetail;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.network2.SimpleException;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {
    public static final String TAG = OrderFragment.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_refresh)
    public SwipeRefreshLayout viewRefresh;
    @BindView(R.id.view_order_time)
    public TextView viewOrderTime;
    @BindView(R.id.view_order_total)
    public TextView viewOrderTotal;

    /**
     * orders holds every page loaded since the last reset, and the whole list is handed to the
     * adapter after each page.
     */
    public OrderRecyclerAdapter orderAdapter;
    public List<OrderDetail> orders = new ArrayList<>();
    /**
     * pageNo counts the non-empty pages received so far, and it goes back to 0 on refresh or sort
     * change.
     */
    public int pageNo;
    public boolean loading;
    /**
     * noMore is set when a page comes back empty or null, and it stops scroll loading until the
     * next reset.
     */
    public boolean noMore;

    public String sortField;
    /**
     * sortField is "created_at", "fee" or empty. In updateSortIcons, state 1 shows the ascending
     * icon, state 2 the descending one, and any other state the neutral icon. Both values are sent
     * to getOrders.
     */
    public int sortState;

    public OrderListener listener;

    /**
     * The listener is called from loadOrders only when the error is a SimpleException, and only if
     * a listener was set.
     */
    public interface OrderListener {
        void onNoData();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, root);
        initTitleAndList();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }


    @OnClick(R.id.view_order_time_layout)
    public void onOrderTimeClick() {
        // A click made while a request is running is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        // For the same field the state goes 0→1→2, and a further click clears the sort. From the
        // default (created_at, 2), one click gives ("", 0) and a second gives (created_at, 1).
        // This depends on initData having set sortField.
        if (sortField.equals("created_at")) {
            if (sortState == 0) {
                sortState = 1;
            } else if (sortState == 1) {
                sortState = 2;
            } else {
                sortField = "";
                sortState = 0;
            }
        } else {
            sortField = "created_at";
            sortState = 1;
        }
        updateSortIcons();
        // A new sort makes the pages already loaded out of order, so the list and paging start
        // again from page 1.
        orders.clear();
        noMore = false;
        pageNo = 0;
        loadOrders();
    }

    @OnClick(R.id.view_order_total_layout)
    public void onOrderTotalClick() {
        if (loading) {
            return;
        }
        loading = true;
        // This is the same cycle for fee. Choosing fee while the time sort is active drops the
        // time state and starts at ascending.
        if (sortField.equals("fee")) {
            if (sortState == 0) {
                sortState = 1;
            } else if (sortState == 1) {
                sortState = 2;
            } else {
                sortField = "";
                sortState = 0;
            }
        } else {
            sortField = "fee";
            sortState = 1;
        }
        updateSortIcons();
        orders.clear();
        noMore = false;
        pageNo = 0;
        loadOrders();
    }

    public final void initTitleAndList() {
        viewTitleBar.setCenterText(R.string.order_center);
        viewTitleBar.setRightIcon(R.drawable.ic_search);
        viewTitleBar.setOnRightClickListener(this::onSearchClick);

        final Activity mActivity = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);
        orderAdapter = new OrderRecyclerAdapter();
        viewRecycler.setAdapter(orderAdapter);
        // Tapping an order opens its detail screen with the id given by the adapter.
        orderAdapter.setOnOrderSelectedListener((id) -> {
            OrderDetailActivity.start(mActivity, id);
        });

        viewRefresh.setOnRefreshListener(this::onRefresh);

        viewRecycler.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The guard stops overlapping page loads and stops loading after the last page.
                // The first footer flag is set while a page loads, and the load callbacks clear
                // it.
                if (!loading && !noMore) {
                    loading = true;
                    orderAdapter.setFooterFlags(true, false);
                    loadNextPageFromScroll();
                }
            }
        });
    }

    private void onSearchClick(View view) {
        // The search screen is started from this fragment.
        SearchOrderActivity.start(this);
    }


    public final void initData() {
        // The default is newest first (state 2). loading is set before the first request so early
        // taps and swipes are ignored.
        sortField = "created_at";
        sortState = 2;
        pageNo = 0;
        loading = true;
        noMore = false;

        updateSortIcons();
        loadOrders();
    }

    private void onRefresh() {
        // A swipe made during a running load is ignored; that load's callbacks still call
        // stopRefreshing and hide the spinner.
        if (!loading) {
            loading = true;
            orders.clear();
            noMore = false;
            pageNo = 0;
            loadOrders();
        }
    }

    public final void loadOrders() {
        final int pageNoOffset = pageNo;
        // The API pages start at 1, and pageNo counts pages done; after two non-empty pages pageNo
        // is 2, so page 3 is requested.
        int page = pageNoOffset + 1;
        Logger.debug(TAG, "getOrders - pageNo:" + page + ", pageSize:10");
        showLoading();
        OrderApi.getInstance().getOrders(page, 10, "", sortField, sortState)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<OrderDetail>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.errorWithThrowable(TAG, "getOrders error", throwable);
                        dismissLoading();
                        stopRefreshing();
                        // loading is cleared on error too, or all later sort, refresh and scroll
                        // actions would be blocked.
                        loading = false;
                        orderAdapter.setFooterFlags(false, false);
                        showError(throwable);
                        // Only SimpleException reports no data to the listener. Every error still
                        // goes through showError.
                        if (throwable instanceof SimpleException) {
                            if (listener != null) {
                                listener.onNoData();
                            }
                        }
                    }

                    @Override
                    public void onNext(List<OrderDetail> orderDetails) {
                        dismissLoading();
                        stopRefreshing();
                        loading = false;
                        // The footer's loading flag is cleared before addOrders, which may then
                        // set the end flag.
                        orderAdapter.setFooterFlags(false, false);
                        addOrders(orderDetails);
                    }
                });
    }

    public final void loadNextPageFromScroll() {
        loadOrders();
    }

    public final void stopRefreshing() {
        if (viewRefresh.isRefreshing()) {
            viewRefresh.setRefreshing(false);
        }
    }

    public void setListener(OrderListener listener) {
        this.listener = listener;
    }

    public final void addOrders(List<OrderDetail> orderDetails) {
        // pageNo moves forward only on a non-empty page, so an empty reply does not skip a page
        // number; it marks the end and shows the end footer.
        if (orderDetails != null && !orderDetails.isEmpty()) {
            pageNo++;
            orders.addAll(orderDetails);
            orderAdapter.setOrders(orders);
        } else {
            noMore = true;
            orderAdapter.setFooterFlags(false, true);
        }
    }

    public final void updateSortIcons() {
        Resources resources = getResources();
        // All three icons are loaded on each call and placed on the right side of the header text.
        Drawable none = resources.getDrawable(R.drawable.ic_sort_none);
        Drawable desc = resources.getDrawable(R.drawable.ic_sort_descending);
        Drawable asc = resources.getDrawable(R.drawable.ic_sort_ascending);

        if (sortField.equals("created_at")) {
            if (sortState == 1) {
                viewOrderTime.setCompoundDrawablesWithIntrinsicBounds(null, null, asc, null);
            } else if (sortState == 2) {
                viewOrderTime.setCompoundDrawablesWithIntrinsicBounds(null, null, desc, null);
            } else {
                viewOrderTime.setCompoundDrawablesWithIntrinsicBounds(null, null, none, null);
            }
        } else {
            viewOrderTime.setCompoundDrawablesWithIntrinsicBounds(null, null, none, null);
        }

        // Only the active field shows a direction, and the other header always gets the neutral
        // icon.
        if (sortField.equals("fee")) {
            if (sortState == 1) {
                viewOrderTotal.setCompoundDrawablesWithIntrinsicBounds(null, null, asc, null);
            } else if (sortState == 2) {
                viewOrderTotal.setCompoundDrawablesWithIntrinsicBounds(null, null, desc, null);
            } else {
                viewOrderTotal.setCompoundDrawablesWithIntrinsicBounds(null, null, none, null);
            }
        } else {
            viewOrderTotal.setCompoundDrawablesWithIntrinsicBounds(null, null, none, null);
        }
    }
}
