/*
 * A list of one brand's products pinned to the bottom of the screen. setBrandAndProducts writes
 * the brand name into a header and passes the products to OptionalProductRecyclerAdapter. The list
 * and adapter are built in the constructor, and item taps are reported only by the adapter,
 * through the listener given to setItemListener. Unlike the brand dialog, it has no empty-state
 * view.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.OptionalProductRecyclerAdapter;

import app.model.ProductDetail;

import java.util.List;

public class OptionalProductDialog extends Dialog {

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_selected_brand)
    public TextView viewSelectedBrand;
    public OptionalProductRecyclerAdapter adapter;

    public OptionalProductDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        initView(context);
    }

    public final void initView(Context context) {
        setContentView(R.layout.view_optional_product_dialog);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(linearLayoutManager);
        // The same adapter object receives every setBrandAndProducts call, so a listener set
        // through setItemListener stays with it.
        adapter = new OptionalProductRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
    }

    public void setBrandAndProducts(String brandName, List<ProductDetail> products) {
        // The header and the list are set independently; a null brand name leaves the header
        // empty.
        viewSelectedBrand.setText(brandName);
        adapter.setProducts(products);
    }

    public void setItemListener(OptionalProductRecyclerAdapter.OnProductSelectedListener l) {
        adapter.setOnProductSelectedListener(l);
    }

    @Override
    public void show() {
        super.show();
        final Window window = getWindow();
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
