package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class SupplierScopeRecyclerAdapter$SupplierScopeViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public SupplierScopeRecyclerAdapter$SupplierScopeViewHolder_ViewBinding(SupplierScopeRecyclerAdapter.SupplierScopeViewHolder target, View source) {
        // Both ids must match the @BindView annotations on SupplierScopeViewHolder. Change the
        // layout ids, annotations and these lines together.
        target.viewProvince = c_2.c(source, R.id.view_province, "field \'viewProvince\'", TextView.class);
        target.viewRemarks = c_2.c(source, R.id.view_remarks, "field \'viewRemarks\'", TextView.class);
    }
}
