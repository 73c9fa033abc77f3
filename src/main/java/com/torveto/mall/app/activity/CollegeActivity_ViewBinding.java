/*
 * Binds CollegeActivity's views and back-button click handler to the views inside a given root
 * view. unbind clears those references again. The constructor looks up each view by ID and casts
 * it to its field's type, then stores it into the activity's fields. It keeps the back-button view
 * itself so its listener can be removed later.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollegeActivity_ViewBinding implements Unbinder {
    private CollegeActivity target;

    /**
     * The back button is kept here so unbind can detach its listener after the activity's field is
     * cleared.
     */
    private View viewBack;


    @UiThread
    public CollegeActivity_ViewBinding(CollegeActivity target, View source) {
        this.target = target;
        target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'",
                BannerView.class);
        target.viewLectureCategoryRecycler = Utils.findRequiredViewAsType(source,
                R.id.view_lecture_category_recycler, "field 'viewLectureCategoryRecycler'",
                RecyclerView.class);
        target.viewLecturePager = Utils.findRequiredViewAsType(source, R.id.view_lecture_pager,
                "field 'viewLecturePager'", ViewPager.class);
        target.viewCategoryLayout = Utils.findRequiredViewAsType(source,
                R.id.view_category_layout, "field 'viewCategoryLayout'",
                LinearLayout.class);
        View view;
        // A required lookup: if the ID is missing from the layout, it throws with the given
        // description in its message.
        view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onBackClick'");
        target.viewBack = Utils.castView(view, R.id.view_back, "field 'viewBack'", ImageView.class);
        viewBack = view;
        // Rapid repeated taps are debounced, so a burst of clicks calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        CollegeActivity target = this.target;
        // A second unbind call fails instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBanner = null;
        target.viewLectureCategoryRecycler = null;
        target.viewLecturePager = null;
        target.viewCategoryLayout = null;
        target.viewBack = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
