/*
 * Drives a paged, pull-to-refresh list of past inquiries that can be filtered by a search keyword
 * and a status dropdown and sorted by time. A search, cancel, status pick, sort toggle, refresh or
 * external resetAndFetch each rewinds pageNo to 0, adjusts the filter fields and calls
 * fetchInquiries, while scrolling to the end calls loadNextPage to append. fetchInquiries requests
 * page pageNo + 1 with the current sortType, keyword and statusCode. onInquiriesLoaded then either
 * advances pageNo and appends, or sets noMore. A generation counter lets only the newest request's
 * result change the list.
 */
package com.torveto.mall.app.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.activity.InquiryDetailActivity;
import com.torveto.mall.app.adapter.InquiryListRecyclerAdapter;
import com.torveto.mall.app.adapter.InquiryStatusRecyclerAdapter;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.OnLoadMoreListener;
import com.torveto.mall.app.view.pulltorefresh.OnRefreshListener;
import com.torveto.mall.app.view.pulltorefresh.PullToRefreshLayout;

import app.network.ProcurementApi;
import app.model.Country;
import app.model.NamedRef;
import app.model.ProjectDetail;
import app.base.BaseActivity;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class HistoricalInquiryViewHolder {
    public static final String TAG = "HistoricalInquiryViewHolder";

    @BindView(R.id.view_search_box_layout)
    public LinearLayout viewSearchBoxLayout;
    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_cancel)
    public TextView viewCancel;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_refresh)
    public PullToRefreshLayout viewRefresh;
    @BindView(R.id.view_no_data)
    public ImageView viewNoData;

    @BindView(R.id.view_status_recycler)
    public RecyclerView viewStatusRecycler;

    @BindView(R.id.view_time)
    public TextView viewTime;

    public InquiryListRecyclerAdapter inquiryAdapter;
    public BaseActivity activity;
    public InquiryStatusRecyclerAdapter statusAdapter;

    /**
     * Binding must come first because initViews touches the bound views and immediately starts the
     * first two requests.
     */
    public HistoricalInquiryViewHolder(BaseActivity activity, View rootView) {
        ButterKnife.bind(this, rootView);
        this.activity = activity;
        initViews();
    }

    public void showSearchBox() {
        viewSearchBoxLayout.setVisibility(View.VISIBLE);
    }

    public final void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);
        inquiryAdapter = new InquiryListRecyclerAdapter();
        viewRecycler.setAdapter(inquiryAdapter);

        LinearLayoutManager statusLayoutManager = new LinearLayoutManager(activity);
        statusLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewStatusRecycler.setLayoutManager(statusLayoutManager);
        statusAdapter = new InquiryStatusRecyclerAdapter();
        viewStatusRecycler.setAdapter(statusAdapter);

        inquiryAdapter.setOnItemClickListener(this::onInquiryClick);

        viewSearchEdit.setHint(R.string.please_enter_project_name);
        viewSearchEdit.setOnEditorActionListener(this::onEditorAction);
        statusAdapter.setOnItemClickListener(this::onStatusSelected);
        // A page load starts only when none is in flight and the last response was not empty.
        // loading is set here and cleared in either observer callback.
        viewRecycler.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!loading && !noMore) {
                    loading = true;
                    loadNextPage();
                }
            }
        });
        viewRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the keyword, status and sort and reloads from page 1. The old rows
                // are cleared when that response arrives, not now.
                pageNo = 0;
                noMore = false;
                fetchInquiries();
            }

            @Override
            public void onFinish() {
            }
        });

        // The search box starts hidden until showSearchBox reveals it. The cancel button appears
        // only after a non-empty search.
        viewSearchBoxLayout.setVisibility(View.GONE);
        viewCancel.setVisibility(View.GONE);
        viewStatusRecycler.setVisibility(View.GONE);

        // Initial state is the first page, descending time and all statuses. keyword is not set
        // here, so the first request passes it as null.
        pageNo = 0;
        sortType = 2;
        statusCode = -999;
        loading = false;
        noMore = false;

        List<NamedRef> statusRecords = buildStatusList();
        statusAdapter.setItems(statusRecords);
        fetchPurchaseTypes();
        fetchInquiries();
    }

    /**
     * Only the keyboard search action triggers a query, and it resets status and sort as well as
     * the page. Returning false in every case leaves the event unconsumed.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CommonUtils.hideKeyboard(viewSearchEdit);
            keyword = viewSearchEdit.getText().toString();
            viewCancel.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            pageNo = 0;
            sortType = 2;
            showSortIcon();
            statusCode = -999;
            noMore = false;
            fetchInquiries();
        }
        return false;
    }

    /**
     * Clearing the search also drops the status filter and restores descending sort before
     * reloading.
     */
    @OnClick(R.id.view_cancel)
    public void onCancelClick() {
        viewSearchEdit.setText("");
        CommonUtils.hideKeyboard(viewSearchEdit);
        viewCancel.setVisibility(View.GONE);
        pageNo = 0;
        sortType = 2;
        showSortIcon();
        statusCode = -999;
        keyword = "";
        noMore = false;
        fetchInquiries();
    }

    /**
     * Only shows or hides the dropdown; a fetch happens when an item is picked in
     * onStatusSelected.
     */
    @OnClick(R.id.view_status_layout)
    public void onStatusClick() {
        if (viewStatusRecycler.getVisibility() == View.VISIBLE) {
            viewStatusRecycler.setVisibility(View.GONE);
        } else {
            viewStatusRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips 2 to 1 and anything else to 2. Keyword and status filter are kept.
     */
    @OnClick(R.id.view_time_layout)
    public void onTimeClick() {
        pageNo = 0;
        if (sortType == 2) {
            sortType = 1;
        } else {
            sortType = 2;
        }
        showSortIcon();
        noMore = false;
        fetchInquiries();
    }

    private void onInquiryClick(ProjectDetail inquiry) {
        InquiryDetailActivity.start(activity, inquiry.id, inquiry.status);
    }

    /**
     * Picking a status keeps the keyword and sort. Picking the first entry, -999, removes the
     * filter.
     */
    private void onStatusSelected(NamedRef status) {
        viewStatusRecycler.setVisibility(View.GONE);
        pageNo = 0;
        statusCode = status.id;
        noMore = false;
        fetchInquiries();
    }

    /**
     * Reloads with the default status and sort, but keyword is left as it is, so an active search
     * stays applied.
     */
    public void resetAndFetch() {
        pageNo = 0;
        statusCode = -999;
        sortType = 2;
        showSortIcon();
        noMore = false;
        fetchInquiries();
    }

    /**
     * Guards only the load-more path; the other fetch paths neither check nor set it.
     */
    public boolean loading;
    public boolean noMore;
    /**
     * Counts pages already appended, and the next request asks for pageNo + 1.
     */
    public int pageNo;
    // 按时间排序：1 升序，2 降序
    public int sortType;
    // -999 表示全部状态
    public int statusCode;

    // 当前搜索关键字
    public String keyword;

    // Incremented per request; only the latest request's result is applied.
    private int fetchGeneration;

    // The arrow follows sortType: ascending for 1, descending for 2.
    private void showSortIcon() {
        int icon = sortType == 1 ? R.drawable.ic_sort_ascending : R.drawable.ic_sort_descending;
        Drawable d = activity.getResources().getDrawable(icon, null);
        viewTime.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
    }

    public final void loadNextPage() {
        fetchInquiries();
    }

    /**
     * Example: after two non-empty pages pageNo is 2, so this requests page 3 with 10 rows. Calls
     * may overlap, and each takes a new generation number.
     */
    public final void fetchInquiries() {
        int page = pageNo + 1;
        int size = 10;
        final int generation = ++fetchGeneration;
        Logger.debug(TAG, "getInquiries - pageNo:" + page + ", pageSize:" + size);
        ProcurementApi.getInstance().getInquiries(page, size, sortType, keyword, statusCode)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(activity.bindToLifecycle())
                .subscribe(new DefaultObserver<List<ProjectDetail>>() {
                    @Override
                    public void onNext(List<ProjectDetail> projects) {
                        // Drops a response if another fetch started after this one, such as an old
                        // page arriving after the user changed a filter.
                        if (generation != fetchGeneration) {
                            return;
                        }
                        Logger.debug(TAG, "getInquiries success");
                        loading = false;
                        viewRefresh.finishRefresh();
                        // pageNo still 0 means this response is page 1, so the old rows are
                        // replaced rather than appended.
                        if (pageNo == 0) {
                            inquiries.clear();
                        }
                        onInquiriesLoaded(projects);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.errorWithThrowable(TAG, "getInquiries error", error);
                        loading = false;
                        viewRefresh.finishRefresh();
                        activity.showError(error);
                        updateEmptyView();
                    }
                });
    }

    public final void updateEmptyView() {
        viewNoData.setVisibility(inquiries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The result goes into a static field on ProjectDetail shared by all instances. On error it is
     * only logged, and the field keeps its previous value.
     */
    public final void fetchPurchaseTypes() {
        ProcurementApi.getInstance().getPurchaseTypes()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(activity.bindToLifecycle())
                .subscribe(new DefaultObserver<List<Country>>() {
                    @Override
                    public void onNext(List<Country> purchaseTypes) {
                        Logger.debug(TAG, "getPurchaseTypes success");
                        ProjectDetail.purchaseTypes = purchaseTypes;
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.errorWithThrowable(TAG, "getPurchaseTypes error", error);
                    }
                });
    }

    public List<ProjectDetail> inquiries = new ArrayList<>();

    /**
     * Example: with pageNo at 2, a page of 10 rows makes pageNo 3 and appends them. A null or
     * empty page sets noMore and leaves pageNo unchanged. The adapter always receives the whole
     * accumulated list.
     */
    public final void onInquiriesLoaded(List<ProjectDetail> projects) {
        if (projects == null || projects.isEmpty()) {
            noMore = true;
        } else {
            pageNo++;
            inquiries.addAll(projects);
        }
        inquiryAdapter.setItems(inquiries);
        updateEmptyView();
    }

    /**
     * List order is the dropdown order, not numeric. The first id, -999, is the all-statuses value
     * that initViews and the resets use.
     */
    public final List<NamedRef> buildStatusList() {
        List<NamedRef> output = new ArrayList<>();
        NamedRef record = new NamedRef(-999, "全部");
        output.add(record);
        record = new NamedRef(0, "待核实需求");
        output.add(record);
        record = new NamedRef(1, "待上传报价单");
        output.add(record);
        record = new NamedRef(2, "待成本核实");
        output.add(record);
        record = new NamedRef(3, "待客户决策");
        output.add(record);
        record = new NamedRef(4, "待管理员审核");
        output.add(record);
        record = new NamedRef(7, "对标成功");
        output.add(record);
        record = new NamedRef(-2, "对标失败");
        output.add(record);
        record = new NamedRef(-1, "对标取消");
        output.add(record);
        record = new NamedRef(5, "二次报价");
        output.add(record);
        record = new NamedRef(6, "三次报价");
        output.add(record);
        return output;
    }
}
