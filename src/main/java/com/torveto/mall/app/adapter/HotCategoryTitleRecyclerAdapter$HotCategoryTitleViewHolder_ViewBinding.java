/*
 * Fills the view fields of HotCategoryTitleRecyclerAdapter.HotCategoryTitleViewHolder from its
 * inflated row. ButterKnife.bind in the holder's constructor reaches this class, so the fields are
 * set before that constructor resizes the title layout.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class HotCategoryTitleRecyclerAdapter$HotCategoryTitleViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public HotCategoryTitleRecyclerAdapter$HotCategoryTitleViewHolder_ViewBinding(HotCategoryTitleRecyclerAdapter.HotCategoryTitleViewHolder target, View source) {
        // Each lookup throws if the id is absent or the view has another type, and the exception
        // names the field.
        target.viewTitleLayout = Utils.findRequiredViewAsType(source, R.id.view_title_layout, "field \'viewTitleLayout\'", LinearLayout.class);
        target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field \'viewImage\'", ImageView.class);
        target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field \'viewName\'", TextView.class);
    }

    public void unbind() {
    }
}
