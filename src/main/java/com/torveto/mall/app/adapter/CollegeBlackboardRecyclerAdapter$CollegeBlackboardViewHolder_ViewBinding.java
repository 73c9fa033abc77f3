/*
 * Fills the name label, see-all label and nested article list of
 * CollegeBlackboardRecyclerAdapter.CollegeBlackboardViewHolder from a row view. It runs when the
 * holder constructor calls ButterKnife.bind, which happens before that constructor sets up
 * viewRecycler. For that reason, the viewRecycler lookup here must succeed first.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class CollegeBlackboardRecyclerAdapter$CollegeBlackboardViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public CollegeBlackboardRecyclerAdapter$CollegeBlackboardViewHolder_ViewBinding(CollegeBlackboardRecyclerAdapter.CollegeBlackboardViewHolder target, View source) {
        target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
        target.viewSeeAll = Utils.findRequiredViewAsType(source, R.id.view_see_all, "field 'viewSeeAll'", TextView.class);
        target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
