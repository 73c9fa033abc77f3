/*
 * Fills viewName as a TextView and viewIndicator as a plain View of
 * LectureCategoryRecyclerAdapter.LectureCategoryViewHolder when ButterKnife.bind runs in the
 * holder's constructor. Each lookup throws, naming the field, if its id is missing or, for
 * viewName, if the view is not a TextView.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class LectureCategoryRecyclerAdapter$LectureCategoryViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public LectureCategoryRecyclerAdapter$LectureCategoryViewHolder_ViewBinding(LectureCategoryRecyclerAdapter.LectureCategoryViewHolder target, View source) {
        target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field \'viewName\'", TextView.class);
        target.viewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field \'viewIndicator\'");
    }

    public void unbind() {
    }
}
