/*
 * Connects QuotationRecordDialog's recycler field and close handler to views under a root view,
 * and reverses both in unbind.
 */
package com.torveto.mall.app.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuotationRecordDialog_ViewBinding implements Unbinder {
  private QuotationRecordDialog target;

  private View viewClose;

  @UiThread
  public QuotationRecordDialog_ViewBinding(QuotationRecordDialog target, View source) {
    this.target = target;

    View view;
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    // The lookup throws when the close view is absent from the layout; the string only names the
    // handler in that error message.
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationRecordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRecycler = null;

    // The listener captured the dialog, so detaching it stops the close view from keeping the
    // dialog reachable after unbind.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
