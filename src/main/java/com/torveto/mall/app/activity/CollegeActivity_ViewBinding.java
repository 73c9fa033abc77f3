package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.banner.BannerView;

import d.b.b;
import d.b.c_2;

/**
 * Binds views from activity_college to CollegeActivity's public fields, which must stay
 * non-private for these direct assignments.
 */
public class CollegeActivity_ViewBinding implements Unbinder {

    @UiThread
    public CollegeActivity_ViewBinding(CollegeActivity target, View source) {
        target.viewBanner = c_2.c(source, R.id.view_banner, "field 'viewBanner'",
                BannerView.class);
        target.viewLectureCategoryRecycler = c_2.c(source,
                R.id.view_lecture_category_recycler, "field 'viewLectureCategoryRecycler'",
                RecyclerView.class);
        target.viewLecturePager = c_2.c(source, R.id.view_lecture_pager,
                "field 'viewLecturePager'", ViewPager.class);
        target.viewCategoryLayout = c_2.c(source,
                R.id.view_category_layout, "field 'viewCategoryLayout'",
                LinearLayout.class);
        View view;
        // view_back is looked up once and used both for the viewBack field and for the click
        // handler. A tap calls onBackClick, which finishes the activity.
        view = c_2.b(source, R.id.view_back, "field 'viewBack' and method 'onBackClick'");
        target.viewBack = c_2.a(view, R.id.view_back, "field 'viewBack'", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onBackClick();
            }
        });
    }
}
