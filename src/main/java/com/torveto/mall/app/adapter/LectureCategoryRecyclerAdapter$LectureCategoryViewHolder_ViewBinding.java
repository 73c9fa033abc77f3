package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

/**
 * Fills viewName and viewIndicator by id. The indicator is a plain View, so no class is given.
 */
public class LectureCategoryRecyclerAdapter$LectureCategoryViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public LectureCategoryRecyclerAdapter$LectureCategoryViewHolder_ViewBinding(LectureCategoryRecyclerAdapter.LectureCategoryViewHolder target, View source) {
        target.viewName = c_2.c(source, R.id.view_name, "field \'viewName\'", TextView.class);
        target.viewIndicator = c_2.b(source, R.id.view_indicator, "field \'viewIndicator\'");
    }

    /**
     * Nothing is cleared, so the fields keep their views.
     */
    public void unbind() {
    }
}
