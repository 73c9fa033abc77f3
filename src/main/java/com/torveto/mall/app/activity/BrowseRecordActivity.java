/*
 * Shows the user's browsing records, opens a product when a record is tapped, and in edit mode
 * lets the user select records and delete them. loadRecords fetches records in pages of 100,
 * appends each non-empty page to records and pushes the whole list to the adapter. Deleting goes
 * through requestDelete, either for the checked records or, after confirming in clearDialog, for
 * all records. On success it empties records, resets pageNo and loads again from page one. The
 * checked flag on each ProductRecord is shared state that the select-all, delete, complete and
 * item-click handlers all read or write.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.BrowseProductRecyclerAdapter;
import com.torveto.mall.app.dialog.AppDialog;

import app.base.BaseActivity;
import app.model.ApiStringResult;
import app.model.ProductRecord;
import app.network.ProcurementApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录
 */
public class BrowseRecordActivity extends BaseActivity {
    public static final String TAG = BrowseRecordActivity.class.getSimpleName();

    @BindView(R.id.view_clear)
    public TextView viewClear;
    @BindView(R.id.view_edit)
    public TextView viewEdit;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_bottom_layout)
    public LinearLayout viewBottomLayout;
    @BindView(R.id.view_select_all_button)
    public ImageView viewSelectAllButton;
    @BindView(R.id.view_complete)
    public TextView viewComplete;

    public BrowseProductRecyclerAdapter adapter;

    public List<ProductRecord> records = new ArrayList<>(); // 本地数据列表
    /**
     * Counts the pages already loaded, so the next request asks for page pageNo + 1.
     */
    public int pageNo; // 页码
    public boolean loading; // 分页加载状态
    public boolean editMode; // 处于编辑模式
    /**
     * Tracks whether every record is checked and decides which select-all icon is shown.
     */
    public boolean allSelected; // 全选

    public static void start(Context context) {
        context.startActivity(new Intent(context, BrowseRecordActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_record);
        ButterKnife.bind(this);

        initView();
    }

    @OnClick(R.id.view_select_all_layout)
    public void onSelectAllClick() {
        // Sets every record to the new state at once, then hands the list back to the adapter so
        // the checkboxes redraw.
        allSelected = !allSelected;
        // 根据全选状态更新列表
        for (ProductRecord record : records) {
            record.checked = allSelected;
        }
        adapter.setItems(records);
        viewSelectAllButton.setImageResource(allSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked); // 更新按钮状态
    }

    @OnClick(R.id.view_delete)
    public void onDeleteClick() {
        // E.g. records with ids 5, 7 and 9, where 5 and 9 are checked, give [5, 9].
        List<Integer> ids = new ArrayList<>();
        // 根据勾选状态获取要删除的id
        for (ProductRecord record : records) {
            if (record.checked) {
                ids.add(record.id);
            }
        }

        // With nothing checked, no request is sent and the list is left as it is.
        if (ids.isEmpty()) {
            return;
        }

        // The ids are copied into an int array because deleteRecords takes int[].
        int[] selectedIds = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            selectedIds[i] = ids.get(i);
        }
        requestDelete(selectedIds);
    }

    @OnClick(R.id.view_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.view_clear)
    public void onClearClick() {
        // An empty list shows no dialog.
        if (records.isEmpty()) {
            return;
        }

        if (clearDialog == null) {
            clearDialog = new AppDialog(this);
            clearDialog.setTitle(R.string.sure_to_clear_browsing_records);
            clearDialog.setSubtitle(R.string.not_be_able_to_see_all_history_viewing_records_after_clearing);
            clearDialog.setConfirmText(R.string.confirm);
            clearDialog.setListener(new AppDialog.AppDialogListener() {
                @Override
                public void onConfirm() {
                    clearDialog.dismiss();

                    // records is read when the user confirms, not when the dialog was built, so
                    // the reused dialog always deletes the list as it stands at that moment.
                    int ids[] = new int[records.size()];
                    for (int i = 0; i < records.size(); i++) {
                        ids[i] = records.get(i).id;
                    }

                    requestDelete(ids);
                }

                @Override
                public void onCancel() {
                    clearDialog.dismiss();
                }
            });
        }

        clearDialog.show();
    }

    @OnClick(R.id.view_edit)
    public void onEditClick() {
        // Edit mode can't be entered while there are no records.
        if (records.isEmpty()) {
            return;
        }

        viewClear.setVisibility(View.GONE);
        viewEdit.setVisibility(View.GONE);
        viewComplete.setVisibility(View.VISIBLE);
        viewBottomLayout.setVisibility(View.VISIBLE);
        editMode = true;

        // 设置为勾选模式
        adapter.setSelectable(true);
    }

    @OnClick(R.id.view_complete)
    public void onCompleteClick() {
        viewClear.setVisibility(View.VISIBLE);
        viewEdit.setVisibility(View.VISIBLE);
        viewComplete.setVisibility(View.GONE);
        viewBottomLayout.setVisibility(View.GONE);

        // Leaving edit mode unchecks every record and resets select-all, so the next edit session
        // starts with nothing selected.
        for (ProductRecord record : records) { // 更新所有浏览记录勾选状态
            record.checked = false;
        }
        editMode = false;

        // 设置为非勾选模式
        adapter.setItemsAndSelectable(records, false);
        allSelected = false;
        viewSelectAllButton.setImageResource(R.drawable.ic_unchecked); // reset to default
    }

    // created on the first clear click and reused afterwards
    public AppDialog clearDialog;

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);

        adapter = new BrowseProductRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(productId -> onItemClick(productId));

        viewClear.setVisibility(View.VISIBLE);
        viewEdit.setVisibility(View.VISIBLE);
        viewComplete.setVisibility(View.GONE);
        viewBottomLayout.setVisibility(View.GONE);
        editMode = false;
        allSelected = false;

        // 加载列表数据
        loadRecords();
    }

    /**
     * In edit mode productId is ignored; the method only recomputes allSelected from the checked
     * flags as they stand when the callback runs, and it changes no flag itself.
     */
    private void onItemClick(long productId) {
        if (editMode) { // 编辑模式，点击进行勾选
            // 判断是否全选了
            for (ProductRecord record : records) {
                // The first unchecked record ends the scan with select-all off; reaching the end
                // of the loop means every record is checked.
                if (!record.checked) { // 列表有一项未勾选
                    allSelected = false;
                    viewSelectAllButton.setImageResource(R.drawable.ic_unchecked);
                    return;
                }
            }

            allSelected = true;
            viewSelectAllButton.setImageResource(R.drawable.ic_checked);

        } else { // 非编辑模式，跳转到祥情页
            ProductDetailActivity.start(BrowseRecordActivity.this, productId);
        }
    }

    // 删除浏览记录
    public final void requestDelete(int[] ids) {
        // observeOn moves the callbacks to the main thread because they touch views, and
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        ProcurementApi.getInstance().deleteRecords(ids)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<ApiStringResult>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "deleteBrowseProducts error", e);
                        // On failure, records and pageNo stay as they were, so the list still
                        // shows the entries that were not deleted.
                        showError(e);
                    }

                    @Override
                    public void onNext(ApiStringResult apiStringResult) {
                        // 重载列表
                        pageNo = 0;
                        // The response body isn't inspected: any onNext counts as success and
                        // triggers a full reload from page 1.
                        records.clear();
                        loadRecords();
                    }
                });
    }

    public final void loadRecords() {
        // E.g. on the first load pageNo is 0, so page 1 with 100 items is requested; a non-empty
        // reply raises pageNo to 1, so the next call asks for page 2.
        int pageSize = 100;
        int currentPage = pageNo + 1;
        Logger.debug(TAG, "getBrowseProducts - pageNo:" + currentPage + ", pageSize:" + pageSize);
        ProcurementApi.getInstance().getBrowseRecords(currentPage, pageSize)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<ProductRecord>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getBrowseProducts error", e);

                        loading = false;
                        // Both the error path and the success path reset the adapter's footer
                        // before the result is handled.
                        adapter.refresh(false, false); // 恢复底部样式
                        showError(e);
                    }

                    @Override
                    public void onNext(List<ProductRecord> productRecords) {
                        loading = false;
                        adapter.refresh(false, false); // 恢复底部样式
                        onRecordsLoaded(productRecords);
                    }
                });
    }

    public final void onRecordsLoaded(List<ProductRecord> result) {
        // A null or empty page marks the end of the list and leaves records and pageNo unchanged.
        if (result == null || result.isEmpty()) {
            adapter.refresh(false, true); // 显示已加载完
        } else {
            pageNo++;
            records.addAll(result);
            adapter.setItems(records); // 添加到列表
        }
    }
}
