/*
 * Fills the single name label of CourseFilterRecyclerAdapter.CourseFilterViewHolder when the
 * holder constructor calls ButterKnife.bind. It throws with the field name if the layout has no
 * TextView with that id.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class CourseFilterRecyclerAdapter$CourseFilterViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public CourseFilterRecyclerAdapter$CourseFilterViewHolder_ViewBinding(CourseFilterRecyclerAdapter.CourseFilterViewHolder target, View source) {
        target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
