package com.torveto.mall.app.dialog;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torveto.mall.R;

/**
 * Record list with a close button. Closing only dismisses and reports nothing back to a caller.
 */
public class QuotationRecordDialog extends Dialog {
  @BindView(R.id.view_recycler)
  public RecyclerView viewRecycler;

  protected QuotationRecordDialog() {
    super(null);
  }

  @OnClick(R.id.view_close)
  public void onCloseClick() {
    dismiss();
  }
}
