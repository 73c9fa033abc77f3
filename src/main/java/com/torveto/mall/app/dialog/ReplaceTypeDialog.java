/*
 * A bottom sheet that lists attribute groups through ReplaceTypeRecyclerAdapter and reports a
 * chosen product id. Callers push data with updateItems, which also swaps the cancel and confirm
 * buttons for a no-content message when there are no working groups. Confirm reads the adapter's
 * selected id, commits the adapter's changes and hands the id to the listener. Leaving by the
 * cancel button, the back key or an outside tap discards the adapter's working groups instead.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.ReplaceTypeRecyclerAdapter;
import app.model.AttributeGroup;
import app.model.GroupedItems;

import java.util.List;

public class ReplaceTypeDialog extends Dialog {
  public interface ReplaceTypeDialogListener {
    void onConfirm(long productId);
  }

  public ReplaceTypeDialogListener listener;
  public ReplaceTypeRecyclerAdapter typeAdapter;

  @BindView(R.id.view_recycler)
  public RecyclerView viewRecycler;
  @BindView(R.id.view_cancel)
  public TextView viewCancel;
  @BindView(R.id.view_confirm)
  public TextView viewConfirm;
  @BindView(R.id.view_no_content)
  public TextView viewNoContent;

  public ReplaceTypeDialog(@NonNull Context context) {
    super(context, R.style.AppDialogTheme);

    initViews(context);
  }

  public final void initViews(Context context) {
    setContentView(R.layout.view_replace_type_dialog);
    ButterKnife.bind(this);

    // This fires on the back key or an outside tap but not on dismiss(), so those exits also drop
    // the uncommitted groups.
    setOnCancelListener(dialog -> onDialogCancel(dialog));

    // Init recycler
    LinearLayoutManager manager = new LinearLayoutManager(context);
    manager.setOrientation(RecyclerView.VERTICAL);
    viewRecycler.setLayoutManager(manager);
    typeAdapter = new ReplaceTypeRecyclerAdapter();
    viewRecycler.setAdapter(typeAdapter);
    // The message stays hidden until updateItems receives an empty group list.
    viewNoContent.setVisibility(View.GONE);
  }

  private void onDialogCancel(DialogInterface dialog) {
    typeAdapter.clearWorkingGroups();
  }

  @Override
  public void show() {
    super.show();

    Window window = getWindow();
    if (window == null) return;
    // Applied after super.show() on every show: anchored to the bottom edge, full screen width,
    // height fitted to the content.
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.BOTTOM;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
  }

  public void setListener(ReplaceTypeDialogListener listener) {
    this.listener = listener;
  }

  /**
   * workingGroups must be non-null; an empty list hides both buttons, so nothing can be confirmed.
   */
  public void updateItems(List<AttributeGroup> workingGroups, List<GroupedItems> items) {
    typeAdapter.setData(workingGroups, items);
    if (!workingGroups.isEmpty()) {
      viewCancel.setVisibility(View.VISIBLE);
      viewConfirm.setVisibility(View.VISIBLE);
      viewNoContent.setVisibility(View.GONE);
    }
    else {
      viewCancel.setVisibility(View.GONE);
      viewConfirm.setVisibility(View.GONE);
      viewNoContent.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.view_cancel)
  public void onCancelClick() {
    dismiss();
    // dismiss() does not trigger the cancel listener, so the clear has to be repeated here.
    typeAdapter.clearWorkingGroups();
  }

  @OnClick(R.id.view_confirm)
  public void onConfirmClick() {
    // Without a listener the tap does nothing and the adapter stays uncommitted. This method never
    // dismisses the dialog in either case.
    if (listener == null) return;
    long productId = typeAdapter.getSelectedProductId();
    typeAdapter.commitChanges();
    listener.onConfirm(productId);
  }
}
