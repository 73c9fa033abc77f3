package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.b;
import d.b.c_2;

/**
 * Binds the four views and the three click targets of CollegeSearchFilterActivity. Each view is
 * looked up under source by its id.
 */
public class CollegeSearchFilterActivity_ViewBinding implements Unbinder {
    @UiThread
    public CollegeSearchFilterActivity_ViewBinding(CollegeSearchFilterActivity target, View source) {
        target.viewCategoryTitle = c_2.c(source, R.id.view_category_title, "field 'viewCategoryTitle'", TextView.class);
        target.viewCategoryRecycler = c_2.c(source, R.id.view_category_recycler, "field 'viewCategoryRecycler'", RecyclerView.class);
        target.viewScopeTitle = c_2.c(source, R.id.view_scope_title, "field 'viewScopeTitle'", TextView.class);
        target.viewScopeRecycler = c_2.c(source, R.id.view_scope_recycler, "field 'viewScopeRecycler'", RecyclerView.class);

        View view;
        // The same local is reused for each clickable view. Each listener forwards to the matching
        // @OnClick handler on target.
        view = c_2.b(source, R.id.view_reset, "method 'onResetClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onResetClick();
            }
        });
        view = c_2.b(source, R.id.view_confirm, "method 'onConfirmClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onConfirmClick();
            }
        });
        view = c_2.b(source, R.id.view_outside, "method 'onOutsideClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onOutsideClick();
            }
        });
    }

    /**
     * This clears nothing, so target keeps its view fields and the listeners stay attached.
     */
    @Override
    public void unbind() {

    }
}
