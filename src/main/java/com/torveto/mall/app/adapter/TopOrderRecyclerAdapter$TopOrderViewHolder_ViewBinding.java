/*
 * Fills the three text fields of a top-order row holder, viewName, viewMoney and viewCompany, from
 * the R.id.view_name, R.id.view_money and R.id.view_company views when ButterKnife.bind runs in
 * the holder constructor. Unbind clears all three and the holder reference.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class TopOrderRecyclerAdapter$TopOrderViewHolder_ViewBinding implements Unbinder {
    private TopOrderRecyclerAdapter.TopOrderViewHolder target;

    @UiThread
    public TopOrderRecyclerAdapter$TopOrderViewHolder_ViewBinding(TopOrderRecyclerAdapter.TopOrderViewHolder target, View source) {
        this.target = target;

        target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field \'viewName\'", TextView.class);
        target.viewMoney = Utils.findRequiredViewAsType(source, R.id.view_money, "field \'viewMoney\'", TextView.class);
        target.viewCompany = Utils.findRequiredViewAsType(source, R.id.view_company, "field \'viewCompany\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopOrderRecyclerAdapter.TopOrderViewHolder target = this.target;
        // Calling unbind after the bindings are cleared throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewName = null;
        target.viewMoney = null;
        target.viewCompany = null;
    }
}
