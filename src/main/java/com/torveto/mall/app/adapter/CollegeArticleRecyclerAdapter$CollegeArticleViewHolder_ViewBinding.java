/*
 * Fills the five view fields of CollegeArticleRecyclerAdapter.CollegeArticleViewHolder from a row
 * view: cover, title, creation date, and the top and bottom dividers. The holder constructor's
 * ButterKnife.bind call runs it once per inflated row. A missing id or wrong view type makes the
 * lookup throw with the field name.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;

import butterknife.internal.Utils;

public class CollegeArticleRecyclerAdapter$CollegeArticleViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public CollegeArticleRecyclerAdapter$CollegeArticleViewHolder_ViewBinding(CollegeArticleRecyclerAdapter.CollegeArticleViewHolder target, View source) {
        target.viewCover = Utils.findRequiredViewAsType(source, R.id.view_cover, "field 'viewCover'", RoundedImageView.class);
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
        target.viewCreatedAt = Utils.findRequiredViewAsType(source, R.id.view_created_at, "field 'viewCreatedAt'", TextView.class);
        // Dividers are looked up as plain View because only their visibility is changed.
        target.viewTopDivider = Utils.findRequiredView(source, R.id.view_top_divider, "field 'viewTopDivider'");
        target.viewBottomDivider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'viewBottomDivider'");
    }

    @Override
    public void unbind() {

    }
}
