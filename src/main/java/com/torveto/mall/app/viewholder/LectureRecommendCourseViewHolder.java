/*
 * Shows recommended courses as a two-column vertical grid. The constructor binds the recycler and
 * then calls setupRecycler, which creates the adapter. getAdapter and setCourses therefore have a
 * usable adapter only after construction.
 */
package com.torveto.mall.app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.LectureBriefRecyclerAdapter;

import app.base.BaseActivity;
import app.model.VideoInfo;

import java.util.List;

/**
 * @className: LectureRecommendCourseViewHolder
 * @description: 推荐课程ViewHolder
 */
public class LectureRecommendCourseViewHolder {

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public BaseActivity host;
    public LectureBriefRecyclerAdapter adapter;

    public LectureRecommendCourseViewHolder(BaseActivity host, View rootView) {
        ButterKnife.bind(this, rootView);
        this.host = host;
        setupRecycler();
    }

    public LectureBriefRecyclerAdapter getAdapter() {
        return adapter;
    }

    public final void setupRecycler() {
        // GridLayoutManager extends LinearLayoutManager, so it fits this variable. A span count of
        // 2 places the items in pairs, one pair per row.
        LinearLayoutManager manager = new GridLayoutManager(host, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(manager);
        adapter = new LectureBriefRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
    }


    public void setCourses(final List<VideoInfo> recommendations) {
        // The list goes straight to the adapter with no empty-state switching, unlike the comment
        // holder.
        adapter.setLectures(recommendations);
    }
}
