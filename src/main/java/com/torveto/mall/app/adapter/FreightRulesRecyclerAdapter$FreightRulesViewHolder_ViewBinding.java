/*
 * Connects the four text views and the divider view of a freight-rule holder to their ids in the
 * item layout.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class FreightRulesRecyclerAdapter$FreightRulesViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FreightRulesRecyclerAdapter$FreightRulesViewHolder_ViewBinding(FreightRulesRecyclerAdapter.FreightRulesViewHolder target,
      View source) {
    target.viewDeliverScope = Utils.findRequiredViewAsType(source, R.id.view_deliver_scope, "field 'viewDeliverScope'", TextView.class);
    target.viewDeliverMethod = Utils.findRequiredViewAsType(source, R.id.view_deliver_method, "field 'viewDeliverMethod'", TextView.class);
    target.viewChargeMethod = Utils.findRequiredViewAsType(source, R.id.view_charge_method, "field 'viewChargeMethod'", TextView.class);
    target.viewBillingRules = Utils.findRequiredViewAsType(source, R.id.view_billing_rules, "field 'viewBillingRules'", TextView.class);
    // The divider is looked up as a plain View, so any view type at that id works, but the id must
    // exist.
    target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
  }

  /**
   * Does nothing, leaving the fields set.
   */
  @Override
  public void unbind() {
  }
}
