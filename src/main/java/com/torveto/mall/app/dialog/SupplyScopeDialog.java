/*
 * A bottom dialog listing the shop's supplied provinces as ProvinceWrapper rows in a vertical
 * RecyclerView. The layout, binding and adapter are all set up in the constructor, so setScopes
 * can come before or after show. On each show, the window is widened to the full screen and docked
 * at the bottom, with its height following the list.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.SupplierScopeRecyclerAdapter;

import app.model.ProvinceWrapper;

import java.util.List;

/**
 * Bottom sheet listing the provinces the product's shop supplies. Confirm only dismisses.
 */
public class SupplyScopeDialog extends Dialog {

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    public SupplierScopeRecyclerAdapter adapter;

    public SupplyScopeDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        initView(context);
    }

    public final void initView(Context context) {
        setContentView(R.layout.view_supply_scope_dialog);
        // Must run after setContentView, since the recycler is looked up in the content just set.
        ButterKnife.bind(this);

        viewRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter exists from construction on, so setScopes can be called right after new.
        adapter = new SupplierScopeRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
    }

    public void setScopes(List<ProvinceWrapper> scopes) {
        // Hands the list to the adapter unchanged; null or empty handling is the adapter's.
        adapter.setItems(scopes);
    }

    @OnClick(R.id.view_confirm)
    public void onConfirmClick() {
        dismiss();
    }

    @Override
    public void show() {
        // Bottom-anchored, full width, with height following the content.
        super.show();
        final Window window = getWindow();
        // Without a window the dialog keeps its theme's placement, and no attributes are changed.
        if (window == null) {
            return;
        }
        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
