/*
 * Connects an InquiryDetailActivity to its inflated layout. The constructor looks up sixteen views
 * by resource id and stores each one, cast to its declared type, in the matching activity field.
 * unbind later sets every one of those fields back to null. Between the two calls the binding
 * holds the activity in target, and that reference also records whether unbind has already run.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

public class InquiryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on it being null afterwards
   * to detect a repeated call.
   */
  private InquiryDetailActivity target;

  /**
   * Must run on the UI thread. Each findRequiredViewAsType call throws, naming the quoted field,
   * if the id is absent from view or the view found is not of the given class. A layout missing
   * any of these ids therefore stops binding at the first absent one instead of leaving a field
   * null.
   */
  @UiThread
  public InquiryDetailActivity_ViewBinding(InquiryDetailActivity activity, View view) {
    this.target = activity;
    activity.viewTitleBar = Utils.findRequiredViewAsType(view, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    activity.viewCompanyName = Utils.findRequiredViewAsType(view, R.id.view_company_name, "field 'viewCompanyName'", TextView.class);
    activity.viewContact = Utils.findRequiredViewAsType(view, R.id.view_contact, "field 'viewContact'", TextView.class);
    activity.viewContactNumber = Utils.findRequiredViewAsType(view, R.id.view_contact_number, "field 'viewContactNumber'", TextView.class);
    activity.viewCreditCode = Utils.findRequiredViewAsType(view, R.id.view_credit_code, "field 'viewCreditCode'", TextView.class);
    activity.viewRecycler = Utils.findRequiredViewAsType(view, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    activity.viewProjectName = Utils.findRequiredViewAsType(view, R.id.view_project_name, "field 'viewProjectName'", TextView.class);
    activity.viewProjectScale = Utils.findRequiredViewAsType(view, R.id.view_project_scale, "field 'viewProjectScale'", TextView.class);
    activity.viewProjectAddress = Utils.findRequiredViewAsType(view, R.id.view_project_address, "field 'viewProjectAddress'", TextView.class);
    activity.viewDetailedAddress = Utils.findRequiredViewAsType(view, R.id.view_detailed_address, "field 'viewDetailedAddress'", TextView.class);
    activity.viewExpectedOpeningDate = Utils.findRequiredViewAsType(view, R.id.view_expected_opening_date, "field 'viewExpectedOpeningDate'", TextView.class);
    activity.viewPurchaseType = Utils.findRequiredViewAsType(view, R.id.view_purchase_type, "field 'viewPurchaseType'", TextView.class);
    activity.viewPaymentMethod = Utils.findRequiredViewAsType(view, R.id.view_payment_method, "field 'viewPaymentMethod'", TextView.class);
    activity.viewBackgroundNote = Utils.findRequiredViewAsType(view, R.id.view_background_note, "field 'viewBackgroundNote'", TextView.class);
    activity.viewCustomerDemands = Utils.findRequiredViewAsType(view, R.id.view_customer_demands, "field 'viewCustomerDemands'", TextView.class);
    activity.viewAttachmentRecycler = Utils.findRequiredViewAsType(view, R.id.view_attachment_recycler, "field 'viewAttachmentRecycler'", RecyclerView.class);
  }

  /**
   * Releases the activity's references to the layout's views; a second call throws
   * IllegalStateException because target was nulled by the first.
   */
  @Override
  public void unbind() {
    InquiryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later call fails the check above.
    this.target = null;

    target.viewTitleBar = null;
    target.viewCompanyName = null;
    target.viewContact = null;
    target.viewContactNumber = null;
    target.viewCreditCode = null;
    target.viewRecycler = null;
    target.viewProjectName = null;
    target.viewProjectScale = null;
    target.viewProjectAddress = null;
    target.viewDetailedAddress = null;
    target.viewExpectedOpeningDate = null;
    target.viewPurchaseType = null;
    target.viewPaymentMethod = null;
    target.viewBackgroundNote = null;
    target.viewCustomerDemands = null;
    target.viewAttachmentRecycler = null;
  }
}
