/*
 * Shows a vertical list of tender notices loaded from the merchant API in pages of 20, adding more
 * as the user scrolls. The constructor binds the RecyclerView, installs the adapter and a click
 * handler, registers the scroll listener and only then starts the first load. fetchNotices
 * requests page pageNo + 1 and hands the result to onNoticesFetched. That method either marks the
 * end of the list or appends the page to the shared notices list. The loading and endReached flags
 * gate scroll-triggered loads, and both fetch callbacks clear loading again.
 */
package com.torveto.mall.app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.activity.BidDetailActivity;
import com.torveto.mall.app.adapter.BidNoticeRecyclerAdapter;
import com.torveto.mall.app.view.OnLoadMoreListener;

import app.base.BaseActivity;
import app.model.Tender;
import app.network.MerchantApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class BidNoticeViewHolder {

    private static final String TAG = "BidNoticeViewHolder";

    @BindView(R.id.view_recycler)
    RecyclerView viewRecycler;

    /**
     * Set by the scroll listener just before a request and cleared in both onNext and onError, so
     * the next scroll can load again.
     */
    private boolean loading;
    /**
     * Set only when a null or empty page arrives and cleared only by initialize, so once set,
     * scrolling never requests again.
     */
    private boolean endReached;
    /**
     * Count of non-empty pages received; after two such pages the next request asks for page 3.
     */
    private int pageNo;
    /**
     * Grows across pages and is never cleared, not even by initialize.
     */
    private List<Tender> notices = new ArrayList<>();

    private BaseActivity context;
    private BidNoticeRecyclerAdapter noticeAdapter;

    public BidNoticeViewHolder(BaseActivity context, View view) {
        ButterKnife.bind(this, view);
        this.context = context;

        LinearLayoutManager recyclerLayout = new LinearLayoutManager(context);
        recyclerLayout.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(recyclerLayout);

        noticeAdapter = new BidNoticeRecyclerAdapter();
        viewRecycler.setAdapter(noticeAdapter);

        // The adapter supplies the notice content plus a bid URL and an acquisition URL, and all
        // three are forwarded unchanged to the detail screen.
        noticeAdapter.setOnNoticeClickListener((content, bidUrl, acquisitionUrl) -> {
            BidDetailActivity.start(context, content, bidUrl, acquisitionUrl);
        });

        viewRecycler.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loading || endReached)
                    return;
                loading = true;
                // The footer is switched to (true, false) while a page loads; both callbacks reset
                // it to (false, false), and an empty page sets (false, true).
                noticeAdapter.setFooterState(true, false);
                loadNextPage();
            }
        });
        // Runs last so the adapter and listeners already exist when the first result arrives.
        initialize();
    }

    private void fetchNotices() {
        int page = pageNo + 1;
        Logger.debug(TAG, "getBidNotices - pageNo:" + page + ", pageSize:20");
        // Results are observed on the main scheduler so adapter updates run on the UI thread, and
        // the subscription is bound to the activity's lifecycle.
        MerchantApi.getInstance().getBidArticles(page, 20)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(context.bindToLifecycle())
                .subscribe(new DefaultObserver<List<Tender>>() {
                    @Override
                    public void onNext(List<Tender> data) {
                        loading = false;
                        noticeAdapter.setFooterState(false, false);
                        onNoticesFetched(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.errorWithThrowable(TAG, "getBidNotices error", error);
                        // pageNo is left unchanged on failure, so the next scroll asks for the
                        // same page again.
                        loading = false;
                        noticeAdapter.setFooterState(false, false);
                        context.showError(error);
                    }
                });
    }

    private void initialize() {
        pageNo = 0;
        loading = false;
        endReached = false;
        fetchNotices();
    }

    private void loadNextPage() {
        fetchNotices();
    }

    // An empty page means there is nothing more to load.
    private void onNoticesFetched(List<Tender> data) {
        if (data == null || data.isEmpty()) {
            endReached = true;
            noticeAdapter.setFooterState(false, true);
        } else {
            // pageNo advances only on a non-empty page, so the next request follows on from the
            // last page actually received.
            pageNo++;
            notices.addAll(data);
            // The whole accumulated list is passed each time, not just the new page.
            noticeAdapter.setItems(notices);
        }
    }
}
