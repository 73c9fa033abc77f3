/*
 * Lists the milestones of one bid task in a vertical RecyclerView under a title chosen by the
 * caller. start packs the title and the milestone list into the intent, and initView reads them
 * back and hands the list to BidTaskRecyclerAdapter.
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
import com.torveto.mall.app.adapter.BidTaskRecyclerAdapter;
import com.torveto.mall.app.view.TitleBarView;

import app.base.BaseActivity;
import app.model.Milestone;
import app.util.StatusBarUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 招标任务详情
 */
public class BidTasksActivity extends BaseActivity {

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    /**
     * tasks goes in as a Serializable extra, so the list and every Milestone in it must be
     * serializable, or the cast or the parcelling fails.
     */
    public static void start(Context context, String title, List<Milestone> tasks) {
        Intent starter = new Intent(context, BidTasksActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("bid_tasks", (Serializable) tasks);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_tasks);
        ButterKnife.bind(this);

        initView();
    }

    private void onBackClick(View v) {
        finish();
    }

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

        Intent intent = getIntent();
        // center text
        String title = intent.getStringExtra("title");
        // The title is shown exactly as given, and no fallback is set here when the extra is
        // missing.
        viewTitleBar.setCenterText(title);
        // left icon
        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(v -> onBackClick(v));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);

        BidTaskRecyclerAdapter adapter = new BidTaskRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        // 解析传过来的任务列表
        List<Milestone> taskList = (List<Milestone>) intent.getSerializableExtra("bid_tasks");
        // taskList is an unchecked cast of the extra put in by start; it is null when no list was
        // passed, and it is handed to the adapter as is.
        adapter.setItems(taskList); // 设置到适配器中
    }
}
