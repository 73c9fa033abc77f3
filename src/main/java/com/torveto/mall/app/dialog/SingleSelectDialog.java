/*
 * A bottom sheet that lists NamedRef items and reports one of them on confirm. Taps in
 * SingleSelectRecyclerAdapter update selectedItem, and setSelectedItem sets it and the adapter's
 * highlight together. Confirm dismisses and then passes selectedItem to the listener. Cancel only
 * dismisses, so selectedItem keeps its value for the next show.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.SingleSelectRecyclerAdapter;
import app.model.NamedRef;

import java.util.List;

/**
 * 单选弹窗
 */
public class SingleSelectDialog extends Dialog {
    public interface SingleSelectDialogListener {
        void onSelected(NamedRef item);
    }

    @BindView(R.id.view_recycler) public RecyclerView viewRecycler;

    public SingleSelectDialogListener listener;
    public SingleSelectRecyclerAdapter adapter;
    /**
     * Holds the last tapped or pre-selected item. It stays null until one is set, so confirm can report null.
     */
    public NamedRef selectedItem;

    public SingleSelectDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);

        initViews(context);
    }

    public final void initViews(Context context) {
        setContentView(R.layout.view_single_select_dialog);
        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(manager);
        adapter = new SingleSelectRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        // The adapter reports taps through this callback, and the dialog keeps its own copy of the
        // choice instead of asking the adapter at confirm time.
        adapter.setListener(item -> onItemSelected(item));
    }

    private void onItemSelected(NamedRef item) {
        // This is an identity check: tapping the same instance twice changes nothing, while an
        // equal but distinct object still replaces it.
        if (selectedItem == item) return;
        selectedItem = item;
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setSelectedItem(NamedRef selectedItem) {
        this.selectedItem = selectedItem;
        // adapter exists only after initViews, which the constructor always runs first.
        this.adapter.setSelected(selectedItem);
    }

    public void setListener(SingleSelectDialogListener listener) {
        this.listener = listener;
    }

    public void setItems(List<? extends NamedRef> items) {
        // Replacing the items leaves selectedItem untouched; call setSelectedItem to change it.
        this.adapter.setItems(items);
    }

    @OnClick(R.id.view_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.view_confirm)
    public void onConfirmClick() {
        // The dialog closes before the listener is notified, and with no listener the choice is
        // dropped.
        dismiss();
        if (listener != null) listener.onSelected(selectedItem);
    }
}
