/*
 * Looks up the four views CollegeArticleActivity needs in the inflated layout and assigns them to
 * its public fields, then nulls those fields again on unbind. Utils.findRequiredViewAsType fails
 * immediately if an id is absent or the view has a different type, so a layout change shows up at
 * bind time rather than as a later null dereference.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

public class CollegeArticleActivity_ViewBinding implements Unbinder {
  private CollegeArticleActivity target;

  @UiThread
  public CollegeArticleActivity_ViewBinding(CollegeArticleActivity target, View source) {
    this.target = target;
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.viewCreatedAt = Utils.findRequiredViewAsType(source, R.id.view_created_at, "field 'viewCreatedAt'", TextView.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CollegeArticleActivity target = this.target;
    // unbind is one-shot: target is cleared below, so a second call throws instead of silently
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewTitle = null;
    target.viewCreatedAt = null;
    target.viewContent = null;
  }
}
