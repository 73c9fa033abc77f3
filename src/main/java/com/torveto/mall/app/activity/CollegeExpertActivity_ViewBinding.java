/*
 * Looks up the six views CollegeExpertActivity needs (title bar, cover, three text fields and the
 * lecture list) and assigns them to its public fields, then nulls them on unbind.
 * Utils.findRequiredViewAsType fails immediately when an id is absent or the view is not of the
 * requested type, so layout and field types must stay in step.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.CircleImageView;
import com.torveto.mall.app.view.TitleBarView;

public class CollegeExpertActivity_ViewBinding implements Unbinder {
  private CollegeExpertActivity target;

  @UiThread
  public CollegeExpertActivity_ViewBinding(CollegeExpertActivity target, View source) {
    // target is stored so unbind can clear the same instance's fields later.
    this.target = target;
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewCover = Utils.findRequiredViewAsType(source, R.id.view_cover, "field 'viewCover'", CircleImageView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewPosition = Utils.findRequiredViewAsType(source, R.id.view_position, "field 'viewPosition'", TextView.class);
    target.viewAchievement = Utils.findRequiredViewAsType(source, R.id.view_achievement, "field 'viewAchievement'", TextView.class);
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollegeExpertActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewCover = null;
    target.viewName = null;
    target.viewPosition = null;
    target.viewAchievement = null;
    target.viewRecycler = null;
  }
}
