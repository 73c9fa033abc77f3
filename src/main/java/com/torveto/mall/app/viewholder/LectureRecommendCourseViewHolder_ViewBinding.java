/*
 * Finds the recycler of LectureRecommendCourseViewHolder by id in the source view and assigns it.
 * A missing id, or a view there that is not a RecyclerView, makes the lookup throw.
 */
package com.torveto.mall.app.viewholder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class LectureRecommendCourseViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public LectureRecommendCourseViewHolder_ViewBinding(LectureRecommendCourseViewHolder target,
      View source) {
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
