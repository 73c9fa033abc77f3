package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

/**
 * Fills viewName from the row view during the holder constructor.
 */
public class CourseFilterRecyclerAdapter$CourseFilterViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public CourseFilterRecyclerAdapter$CourseFilterViewHolder_ViewBinding(CourseFilterRecyclerAdapter.CourseFilterViewHolder target, View source) {
        target.viewName = c_2.c(source, R.id.view_name, "field 'viewName'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
