package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.b;
import d.b.c_2;

/**
 * Wires BrowseRecordActivity's views and click handlers from the given root. target is final
 * because every listener below captures it and calls back into it.
 */
public class BrowseRecordActivity_ViewBinding implements Unbinder {
  @UiThread
  public BrowseRecordActivity_ViewBinding(final BrowseRecordActivity target, View source) {
    target.viewRecycler = c_2.c(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    View view;
    // This one view serves both the viewClear field and its click listener, so its listener must
    // be set before view is reassigned for the next id.
    view = c_2.b(source, R.id.view_clear, "field 'viewClear' and method 'onClearClick'");
    target.viewClear = c_2.a(view, R.id.view_clear, "field 'viewClear'", TextView.class);
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          // The clicked view passed in is ignored; each listener calls one no-argument method on
          // target.
          target.onClearClick();
        }
      });
    view = c_2.b(source, R.id.view_edit, "field 'viewEdit' and method 'onEditClick'");
    target.viewEdit = c_2.a(view, R.id.view_edit, "field 'viewEdit'", TextView.class);
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onEditClick();
        }
      });
    view = c_2.b(source, R.id.view_complete, "field 'viewComplete' and method 'onCompleteClick'");
    target.viewComplete = c_2.a(view, R.id.view_complete, "field 'viewComplete'", TextView.class);
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onCompleteClick();
        }
      });
    // These two views get fields only, and clicks on them are not forwarded.
    target.viewSelectAllButton = c_2.c(source, R.id.view_select_all_button, "field 'viewSelectAllButton'", ImageView.class);
    target.viewBottomLayout = c_2.c(source, R.id.view_bottom_layout, "field 'viewBottomLayout'", LinearLayout.class);
    // Back, select-all and delete are click-only, so no field is kept for these ids.
    view = c_2.b(source, R.id.view_back, "method 'onBackClick'");
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onBackClick();
        }
      });
    view = c_2.b(source, R.id.view_select_all_layout, "method 'onSelectAllClick'");
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onSelectAllClick();
        }
      });
    view = c_2.b(source, R.id.view_delete, "method 'onDeleteClick'");
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onDeleteClick();
        }
      });
  }
}
