/*
 * A list of product brands pinned to the bottom of the screen. setBrands sorts the given list by
 * each brand's firstLetter, hands it to OptionalBrandRecyclerAdapter, and shows a no-content label
 * when the list is empty. Item taps are handled by the adapter through the listener passed to
 * setItemListener, and the dialog adds no handling of its own. The RecyclerView and adapter are
 * created in the constructor, so both setters can be called before show().
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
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
import com.torveto.mall.app.adapter.OptionalBrandRecyclerAdapter;

import app.model.ProductBrand;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class OptionalBrandDialog extends Dialog {

    @BindView(R.id.view_no_content)
    public TextView viewNoContent;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    public OptionalBrandRecyclerAdapter adapter;

    public OptionalBrandDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        initView(context);
    }

    public final void initView(Context context) {
        setContentView(R.layout.view_optional_brand_dialog);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(linearLayoutManager);
        adapter = new OptionalBrandRecyclerAdapter();
        viewRecycler.setAdapter(adapter);

        // Starts hidden so the empty state does not show before setBrands has been called.
        viewNoContent.setVisibility(View.GONE);
    }

    public void setBrands(List<ProductBrand> brands) {
        // Sorts the caller's list in place, so the list must be mutable and the caller sees the
        // new order. The sort is stable: with first letters B, A, B the result is A, B, B, and the
        // two Bs keep their input order.
        Collections.sort(brands, brandComparator);
        adapter.setBrands(brands);
        viewNoContent.setVisibility(brands.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void setItemListener(OptionalBrandRecyclerAdapter.OnBrandSelectedListener l) {
        adapter.setOnBrandSelectedListener(l);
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

    // Orders brands by their first letter using Chinese collation.
    public Comparator<ProductBrand> brandComparator = (o1, o2) -> {
        // A Collator is fetched for each comparison and compares collation keys of the two
        // firstLetter strings, so the order follows the locale's rules rather than raw character
        // codes.
        Collator c = Collator.getInstance(Locale.CHINA);
        return c.getCollationKey(o1.firstLetter)
                .compareTo(c.getCollationKey(o2.firstLetter));
    };
}
