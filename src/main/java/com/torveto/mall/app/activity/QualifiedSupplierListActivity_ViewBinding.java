/*
 * Looks up the supplier list activity's views by id, stores them in its fields, and routes clicks
 * on the filter, search and cancel views to its handlers through debounced listeners; unbind
 * undoes this once.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.TitleBarView;

public class QualifiedSupplierListActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, so a second call can tell that the bindings are already gone.
   */
  private QualifiedSupplierListActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields have been set to null.
   */
  private View viewFilter;
  private View viewSearch;
  private View viewCancel;

  @UiThread
  public QualifiedSupplierListActivity_ViewBinding(final QualifiedSupplierListActivity target,
      View source) {
    this.target = target;
    View view;
    // Each required lookup fails with a message naming the field if the layout lacks that id or
    // the view has the wrong type.
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_filter, "field 'viewFilter' and method 'onFilterClick'");
    target.viewFilter = Utils.castView(view, R.id.view_filter, "field 'viewFilter'", ImageView.class);
    viewFilter = view;
    // The debouncing listener suppresses clicks that follow too quickly on a previous one, so
    // rapid taps cannot trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_search, "field 'viewSearch' and method 'onSearchClick'");
    target.viewSearch = Utils.castView(view, R.id.view_search, "field 'viewSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
    target.viewCancel = Utils.castView(view, R.id.view_cancel, "field 'viewCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    target.viewSearchEdit = Utils.findRequiredViewAsType(source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
    target.viewNoContent = Utils.findRequiredViewAsType(source, R.id.view_no_content, "field 'viewNoContent'", TextView.class);
  }

  @Override
  public void unbind() {
    QualifiedSupplierListActivity target = this.target;
    // A second unbind throws rather than failing on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewRecycler = null;
    target.viewFilter = null;
    target.viewSearch = null;
    target.viewCancel = null;
    target.viewSearchEdit = null;
    target.viewNoContent = null;

    // Listeners are cleared last, through the kept references, because the activity's fields were
    // already set to null above.
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
