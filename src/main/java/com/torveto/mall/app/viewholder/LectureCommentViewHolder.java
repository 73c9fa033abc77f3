/*
 * Shows lecture comments as a vertical list or, when there are none, a scrollable no-data
 * placeholder, with exactly one of the two visible. The constructor binds both views and then
 * calls initViews, which installs the layout manager and a new adapter and starts in the empty
 * state. setComments then hands data to that adapter and switches which view is shown.
 */
package com.torveto.mall.app.viewholder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.LectureCommentRecyclerAdapter;

import app.base.BaseActivity;
import app.model.LectureComment;

import java.util.List;

/**
 * @className: LectureCommentViewHolder
 * @description: 讲座评论View容器
 */
public class LectureCommentViewHolder {

    @BindView(R.id.view_no_data)
    public NestedScrollView viewNoData;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public BaseActivity host;
    public LectureCommentRecyclerAdapter adapter;

    /**
     * Binding and setting host must come before initViews, which reads both bound views and builds
     * the layout manager from host.
     */
    public LectureCommentViewHolder(BaseActivity host, View view) {
        ButterKnife.bind(this, view);
        this.host = host;
        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(host);
        manager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(manager);
        adapter = new LectureCommentRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        // Starts with the placeholder showing, so nothing blank appears before setComments is
        // first called.
        viewRecycler.setVisibility(View.GONE);
        viewNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定讲座评论列表
     * @param comments 讲座评论列表数据集
     */
    public void setComments(List<LectureComment> comments) {
        // The adapter gets the list even when it is null or empty; the check below only picks the
        // visible view, so an empty list hides the recycler and shows the placeholder.
        adapter.setComments(comments);
        if (comments == null || comments.isEmpty()) {
            viewRecycler.setVisibility(View.GONE);
            viewNoData.setVisibility(View.VISIBLE);
        } else {
            viewRecycler.setVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.GONE);
        }
    }
}
