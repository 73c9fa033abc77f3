/*
 * Binds the inquiry form's views into a NextPageInquiryActivity and wires four clickable areas to
 * its handler methods, then undoes all of it on unbind. The constructor looks up eleven fields by
 * resource id and casts each to its declared type. It also keeps the four clickable views in
 * private fields so unbind can detach their listeners later. unbind may run only once per binding,
 * and afterwards the activity's bound fields are null again.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NextPageInquiryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value is how a second unbind call is
   * detected.
   */
  private NextPageInquiryActivity target;

  /**
   * These four views are kept only so unbind can clear their click listeners, since the activity
   * has no fields for them.
   */
  private View viewProjectAddressLayout;
  private View viewExpectedOpeningDateLayout;
  private View viewPurchaseTypeLayout;
  private View viewSubmitInquiry;

  @UiThread
  public NextPageInquiryActivity_ViewBinding(final NextPageInquiryActivity target, View source) {
    this.target = target;
    // If the layout lacks this id or the view has a different type, construction fails, and the
    // quoted text names the field in that failure message.
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewProjectName = Utils.findRequiredViewAsType(source, R.id.view_project_name, "field 'viewProjectName'", EditText.class);
    target.viewProjectScale = Utils.findRequiredViewAsType(source, R.id.view_project_scale, "field 'viewProjectScale'", EditText.class);
    target.viewProjectAddress = Utils.findRequiredViewAsType(source, R.id.view_project_address, "field 'viewProjectAddress'", TextView.class);
    target.viewDetailedAddress = Utils.findRequiredViewAsType(source, R.id.view_detailed_address, "field 'viewDetailedAddress'", EditText.class);
    target.viewExpectedOpeningDate = Utils.findRequiredViewAsType(source, R.id.view_expected_opening_date, "field 'viewExpectedOpeningDate'", TextView.class);
    target.viewPurchaseType = Utils.findRequiredViewAsType(source, R.id.view_purchase_type, "field 'viewPurchaseType'", TextView.class);
    target.viewPaymentMethod = Utils.findRequiredViewAsType(source, R.id.view_payment_method, "field 'viewPaymentMethod'", EditText.class);
    target.viewBackgroundNote = Utils.findRequiredViewAsType(source, R.id.view_background_note, "field 'viewBackgroundNote'", EditText.class);
    target.viewCustomerDemands = Utils.findRequiredViewAsType(source, R.id.view_customer_demands, "field 'viewCustomerDemands'", EditText.class);
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    // Reused for each clickable view; copying it into the private fields below is what lets unbind
    // reach these views later.
    View view;
    view = Utils.findRequiredView(source, R.id.view_project_address_layout, "method 'onProjectAddressClick'");
    viewProjectAddressLayout = view;
    // The debouncing wrapper drops a click that arrives right after another one, so a quick double
    // tap does not call onProjectAddressClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProjectAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_expected_opening_date_layout, "method 'onExpectedOpeningDateClick'");
    viewExpectedOpeningDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpectedOpeningDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_purchase_type_layout, "method 'onPurchaseTypeClick'");
    viewPurchaseTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseTypeClick();
      }
    });
    // Submit uses the same debouncing wrapper, which keeps a double tap from calling
    // onSubmitInquiryClick twice in quick succession.
    view = Utils.findRequiredView(source, R.id.view_submit_inquiry, "method 'onSubmitInquiryClick'");
    viewSubmitInquiry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitInquiryClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a repeated call fails with the
    // exception instead of clearing fields on an activity that was already released.
    NextPageInquiryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewProjectName = null;
    target.viewProjectScale = null;
    target.viewProjectAddress = null;
    target.viewDetailedAddress = null;
    target.viewExpectedOpeningDate = null;
    target.viewPurchaseType = null;
    target.viewPaymentMethod = null;
    target.viewBackgroundNote = null;
    target.viewCustomerDemands = null;
    target.viewRecycler = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity, and a view that outlived this binding would otherwise keep the
    // activity reachable.
    viewProjectAddressLayout.setOnClickListener(null);
    viewProjectAddressLayout = null;
    viewExpectedOpeningDateLayout.setOnClickListener(null);
    viewExpectedOpeningDateLayout = null;
    viewPurchaseTypeLayout.setOnClickListener(null);
    viewPurchaseTypeLayout = null;
    viewSubmitInquiry.setOnClickListener(null);
    viewSubmitInquiry = null;
  }
}
