/*
 * Finds the two views LectureCommentViewHolder needs by id in the source view and assigns them to
 * its public fields. findRequiredViewAsType throws, naming the quoted field, if an id is missing
 * or the view has the wrong class.
 */
package com.torveto.mall.app.viewholder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class LectureCommentViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public LectureCommentViewHolder_ViewBinding(LectureCommentViewHolder target, View source) {
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
  }
}
