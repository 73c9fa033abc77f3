/*
 * Fills the single viewName TextView of KindRecyclerAdapter.TypeRecyclerAdapter.TypeViewHolder
 * when ButterKnife.bind runs in its constructor. It throws, naming the field, if the id is missing
 * or the view is not a TextView.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class KindRecyclerAdapter$TypeRecyclerAdapter$TypeViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public KindRecyclerAdapter$TypeRecyclerAdapter$TypeViewHolder_ViewBinding(KindRecyclerAdapter.TypeRecyclerAdapter.TypeViewHolder target, View source) {
        target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field \'viewName\'", TextView.class);
    }

    public void unbind() {
    }
}
