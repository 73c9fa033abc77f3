/*
 * A themed dialog with a record list and a close view that dismisses it; callers in this package
 * or subclasses supply viewRecycler's adapter and data.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;

public class QuotationRecordDialog extends Dialog {
  @BindView(R.id.view_recycler)
  public RecyclerView viewRecycler;

  protected QuotationRecordDialog(Context context) {
    super(context, R.style.AppDialogTheme);
    setContentView(R.layout.view_quotation_record_dialog);
    // Binding must follow setContentView, since the views are looked up in the inflated layout.
    ButterKnife.bind(this);
  }

  @OnClick(R.id.view_close)
  public void onCloseClick() {
    dismiss();
  }
}
