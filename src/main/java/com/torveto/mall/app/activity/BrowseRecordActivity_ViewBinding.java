/*
 * Connects a BrowseRecordActivity to its inflated layout through Butter Knife. The constructor
 * looks up each required view under source and stores typed references in the activity's fields.
 * It also attaches debounced click listeners that forward to the activity's handler methods.
 * unbind() undoes both steps: it nulls the activity's fields and detaches every listener. The
 * binder must be built on the UI thread once the layout exists, and unbind() may run only once.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BrowseRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here means the binding was
   * already released.
   */
  private BrowseRecordActivity target;

  /**
   * Every view with a click listener is kept here so unbind() can detach it. This includes back,
   * the select-all layout and delete, which the activity holds no field for.
   */
  private View viewClear;
  private View viewEdit;
  private View viewComplete;
  private View viewBack;
  private View viewSelectAllLayout;
  private View viewDelete;

  @UiThread
  public BrowseRecordActivity_ViewBinding(final BrowseRecordActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not a RecyclerView. A layout mismatch therefore fails at bind time instead of
    // leaving a null field.
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    View view;
    // A view that is both a field and a click target is looked up once and then cast for the
    // field. The description string only appears in the error message when the lookup or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.view_clear, "field 'viewClear' and method 'onClearClick'");
    target.viewClear = Utils.castView(view, R.id.view_clear, "field 'viewClear'", TextView.class);
    viewClear = view;
    // DebouncingOnClickListener ignores further clicks until it re-arms, so a rapid double tap
    // calls onClearClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClearClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.view_edit, "field 'viewEdit' and method 'onEditClick'");
    target.viewEdit = Utils.castView(view, R.id.view_edit, "field 'viewEdit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onEditClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.view_complete, "field 'viewComplete' and method 'onCompleteClick'");
    target.viewComplete = Utils.castView(view, R.id.view_complete, "field 'viewComplete'", TextView.class);
    viewComplete = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCompleteClick();
        }
      });
    target.viewSelectAllButton = Utils.findRequiredViewAsType(source, R.id.view_select_all_button, "field 'viewSelectAllButton'", ImageView.class);
    target.viewBottomLayout = Utils.findRequiredViewAsType(source, R.id.view_bottom_layout, "field 'viewBottomLayout'", LinearLayout.class);
    // Bound only for its click: the activity gets no field, so the only reference is viewBack.
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.view_select_all_layout, "method 'onSelectAllClick'");
    viewSelectAllLayout = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSelectAllClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.view_delete, "method 'onDeleteClick'");
    viewDelete = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onDeleteClick();
        }
      });
  }

  @Override
  public void unbind() {
    BrowseRecordActivity target = this.target;
    // Nulling this.target before anything else makes a second unbind() fail at this check instead
    // of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRecycler = null;
    target.viewClear = null;
    target.viewEdit = null;
    target.viewComplete = null;
    target.viewSelectAllButton = null;
    target.viewBottomLayout = null;

    // Removing the listeners breaks the link from each view to the anonymous listener, which
    // captured the activity as target.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSelectAllLayout.setOnClickListener(null);
    viewSelectAllLayout = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
