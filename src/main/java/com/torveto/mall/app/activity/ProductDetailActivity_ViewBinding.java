/*
 * Connects the activity's view fields and click handlers to the inflated layout. The constructor
 * looks up each view by id, checks its type and assigns it to the matching activity field; for
 * clickable views it installs a DebouncingOnClickListener that forwards to the activity's handler.
 * References to those clickable views are kept here so unbind can detach their listeners. unbind
 * clears every activity field and its own target, so a second call throws.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.SlideDetailsLayout;
import com.torveto.mall.app.view.TitleBarView;
import com.torveto.mall.app.view.banner.BannerView;
import com.torveto.mall.app.web.MMWebView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private ProductDetailActivity target;

  /**
   * Views that received click listeners, held only so unbind can remove them; the last three have
   * no matching activity field.
   */
  private View viewWantToBuy;
  private View viewCollectLayout;
  private View viewContrastSelection;
  private View viewFreightRules;
  private View viewSupplyScope;
  private View viewSupplierLayout;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;
    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so the layout must contain every one of these ids.
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'", BannerView.class);
    target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", TextView.class);
    target.viewSales = Utils.findRequiredViewAsType(source, R.id.view_sales, "field 'viewSales'", TextView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewTermOfAgreement = Utils.findRequiredViewAsType(source, R.id.view_term_of_agreement, "field 'viewTermOfAgreement'", TextView.class);
    target.viewTaxRate = Utils.findRequiredViewAsType(source, R.id.view_tax_rate, "field 'viewTaxRate'", TextView.class);
    target.viewPurchaseCondition = Utils.findRequiredViewAsType(source, R.id.view_purchase_condition, "field 'viewPurchaseCondition'", TextView.class);
    target.viewSupplier = Utils.findRequiredViewAsType(source, R.id.view_supplier, "field 'viewSupplier'", TextView.class);
    target.viewActiveLayout = Utils.findRequiredViewAsType(source, R.id.view_active_layout, "field 'viewActiveLayout'", LinearLayout.class);
    target.viewActiveTimer = Utils.findRequiredViewAsType(source, R.id.view_active_timer, "field 'viewActiveTimer'", TextView.class);
    target.viewWeb = Utils.findRequiredViewAsType(source, R.id.view_web, "field 'viewWeb'", MMWebView.class);
    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.view_want_to_buy, "field 'viewWantToBuy' and method 'onWantToBuyClick'");
    target.viewWantToBuy = Utils.castView(view, R.id.view_want_to_buy, "field 'viewWantToBuy'", TextView.class);
    viewWantToBuy = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWantToBuyClick();
      }
    });
    target.viewCollect = Utils.findRequiredViewAsType(source, R.id.view_collect, "field 'viewCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_collect_layout, "field 'viewCollectLayout' and method 'onCollectClick'");
    target.viewCollectLayout = Utils.castView(view, R.id.view_collect_layout, "field 'viewCollectLayout'", RelativeLayout.class);
    viewCollectLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectClick();
      }
    });
    target.viewPlaceholder = Utils.findRequiredViewAsType(source, R.id.view_placeholder, "field 'viewPlaceholder'", LinearLayout.class);
    target.viewSlideDetails = Utils.findRequiredViewAsType(source, R.id.view_slide_details, "field 'viewSlideDetails'", SlideDetailsLayout.class);
    target.viewLoadDetailText = Utils.findRequiredViewAsType(source, R.id.view_load_detail_text, "field 'viewLoadDetailText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_contrast_selection, "field 'viewContrastSelection' and method 'onContrastSelectionClick'");
    target.viewContrastSelection = Utils.castView(view, R.id.view_contrast_selection, "field 'viewContrastSelection'", LinearLayout.class);
    viewContrastSelection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContrastSelectionClick();
      }
    });
    // These views are needed only for their click handlers, so nothing is assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.view_freight_rules, "method 'onFreightRulesClick'");
    viewFreightRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFreightRulesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_supply_scope, "method 'onSupplyScopeClick'");
    viewSupplyScope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupplyScopeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_supplier_layout, "method 'onSupplierClick'");
    viewSupplierLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupplierClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; onDestroy in the activity may already have nulled
    // viewWeb, and assigning null again changes nothing.
    target.viewTitleBar = null;
    target.viewBanner = null;
    target.viewPrice = null;
    target.viewSales = null;
    target.viewName = null;
    target.viewTermOfAgreement = null;
    target.viewTaxRate = null;
    target.viewPurchaseCondition = null;
    target.viewSupplier = null;
    target.viewActiveLayout = null;
    target.viewActiveTimer = null;
    target.viewWeb = null;
    target.viewWantToBuy = null;
    target.viewCollect = null;
    target.viewCollectLayout = null;
    target.viewPlaceholder = null;
    target.viewSlideDetails = null;
    target.viewLoadDetailText = null;
    target.viewContrastSelection = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // these callbacks.
    viewWantToBuy.setOnClickListener(null);
    viewWantToBuy = null;
    viewCollectLayout.setOnClickListener(null);
    viewCollectLayout = null;
    viewContrastSelection.setOnClickListener(null);
    viewContrastSelection = null;
    viewFreightRules.setOnClickListener(null);
    viewFreightRules = null;
    viewSupplyScope.setOnClickListener(null);
    viewSupplyScope = null;
    viewSupplierLayout.setOnClickListener(null);
    viewSupplierLayout = null;
  }
}
