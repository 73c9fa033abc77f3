/*
 * ButterKnife binding for CollegeSchoolActivity: the constructor looks up the five annotated views
 * by id in the source view and assigns them to the activity's fields, and unbind clears them
 * again.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;
import com.torveto.mall.app.view.banner.BannerView;

public class CollegeSchoolActivity_ViewBinding implements Unbinder {
    private CollegeSchoolActivity target;


    @UiThread
    public CollegeSchoolActivity_ViewBinding(CollegeSchoolActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing or the view has another type, so layout and field types must match.
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'", BannerView.class);
        target.viewLectureCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.view_lecture_category_recycler, "field 'viewLectureCategoryRecycler'", RecyclerView.class);
        target.viewLecturePager = Utils.findRequiredViewAsType(source, R.id.view_lecture_pager, "field 'viewLecturePager'", ViewPager.class);
        target.viewCategoryLayout = Utils.findRequiredViewAsType(source, R.id.view_category_layout, "field 'viewCategoryLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CollegeSchoolActivity target = this.target;
        // A second unbind call throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field references are dropped so the activity no longer holds the views after unbinding.
        target.viewTitleBar = null;
        target.viewBanner = null;
        target.viewLectureCategoryRecycler = null;
        target.viewLecturePager = null;
        target.viewCategoryLayout = null;
    }
}
