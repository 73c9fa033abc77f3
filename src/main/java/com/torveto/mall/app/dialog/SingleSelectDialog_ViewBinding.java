package com.torveto.mall.app.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the list and both buttons. The buttons are looked up only to attach click handlers and are
 * not stored.
 */
public class SingleSelectDialog_ViewBinding implements Unbinder {
  @UiThread
  public SingleSelectDialog_ViewBinding(SingleSelectDialog target, View source) {
    View view;
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_cancel, "method 'onCancelClick'");
    // Debounced click handling. Cancel only dismisses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_confirm, "method 'onConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConfirmClick();
      }
    });
  }
}
