/*
 * Wires InitiateInquiryViewHolder's five form fields and its two click handlers, add material and
 * next page, to views under a root view. ButterKnife.bind finds this class by the target's class
 * name plus "_ViewBinding". Required lookups fail at bind time if an id is missing from the
 * layout. The debouncing listeners ignore rapid repeat taps.
 */
package com.torveto.mall.app.viewholder;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;

public class InitiateInquiryViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public InitiateInquiryViewHolder_ViewBinding(final InitiateInquiryViewHolder target, View source) {
    target.viewCompanyName = Utils.findRequiredViewAsType(source, R.id.view_company_name, "field 'viewCompanyName'", EditText.class);
    target.viewContact = Utils.findRequiredViewAsType(source, R.id.view_contact, "field 'viewContact'", EditText.class);
    target.viewContactNumber = Utils.findRequiredViewAsType(source, R.id.view_contact_number, "field 'viewContactNumber'", EditText.class);
    target.viewCreditCode = Utils.findRequiredViewAsType(source, R.id.view_credit_code, "field 'viewCreditCode'", EditText.class);
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    // The add-material and next-page views are click targets only and are not kept in fields.
    Utils.findRequiredView(source, R.id.view_add_material_layout, "method 'onAddMaterialClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAddMaterialClick();
      }
    });
    Utils.findRequiredView(source, R.id.view_next_page, "method 'onNextPageClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNextPageClick();
      }
    });
  }

  /**
   * Releases nothing, so the fields keep their views after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
