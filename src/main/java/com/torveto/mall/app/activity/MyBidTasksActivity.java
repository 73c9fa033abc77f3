/*
 * Shows a vertical list of bid milestones passed in through the launching intent, and loads a
 * node's files when the adapter reports that node expanded. launch writes the title, task list and
 * selected node id under the keys that initView reads back. The same list is kept in bidTasks and
 * handed to the adapter; each file response replaces one Milestone's files and resets the whole
 * list on the adapter.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.MyBidTaskRecyclerAdapter;
import com.torveto.mall.app.view.TitleBarView;

import app.base.BaseActivity;
import app.model.FileListResult;
import app.model.Milestone;
import app.network.MerchantApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.io.Serializable;
import java.util.List;

public class MyBidTasksActivity extends BaseActivity {
    public static final String TAG = MyBidTasksActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public MyBidTaskRecyclerAdapter adapter;
    public List<Milestone> bidTasks;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_bid_tasks);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and initView then uses the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // If the "bid_tasks" extra is absent this is null, and the loop below throws
        // NullPointerException; the cast is unchecked, so element types are not verified here.
        List<Milestone> bidTasks = (List<Milestone>) intent.getSerializableExtra("bid_tasks");
        String nodeId = intent.getStringExtra("node_id");

        viewTitleBar.setCenterText(title);
        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);

        viewTitleBar.setOnLeftClickListener(this::onBackClicked);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);

        adapter = new MyBidTaskRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        // The listener gets a node code and a position, and loadNodeFiles uses that position to
        // index bidTasks, so it must refer to the same list given to the adapter below.
        adapter.setOnTaskExpandListener(this::onNodeSelected);

        // Tasks start unchecked; the node given by the intent is selected by the adapter
        this.bidTasks = bidTasks;
        for (Milestone bidTask : bidTasks) {
            bidTask.checked = false;
        }
        adapter.setTasksWithSelection(bidTasks, nodeId);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onNodeSelected(String nodeCode, int nodeIndex) {
        loadNodeFiles(nodeCode, nodeIndex);
    }

    public final void loadNodeFiles(String nodeCode, int nodeIndex) {
        MerchantApi.getInstance().getProjectNode(nodeCode)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<FileListResult>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the task keeps its previous files.
                        Logger.errorWithThrowable(TAG, "getBidNode error", e);
                    }

                    @Override
                    public void onNext(FileListResult value) {
                        // nodeIndex must be within bidTasks or get throws
                        // IndexOutOfBoundsException, and the full list is reset on the adapter
                        // rather than one row.
                        Milestone bidTask = bidTasks.get(nodeIndex);
                        bidTask.files = value.fileNames;
                        adapter.setTasks(bidTasks);
                    }
                });
    }

    public static void launch(Context context, String title, List<Milestone> bidTasks, String nodeId) {
        Intent intent = new Intent(context, MyBidTasksActivity.class);
        intent.putExtra("title", title);
        // List is not itself Serializable, so the cast selects the Serializable overload of
        // putExtra; a list implementation that is not serializable fails here with
        // ClassCastException.
        intent.putExtra("bid_tasks", (Serializable) bidTasks);
        intent.putExtra("node_id", nodeId);
        context.startActivity(intent);
    }

}
