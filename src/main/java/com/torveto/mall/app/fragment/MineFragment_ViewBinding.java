/*
 * Connects MineFragment to its inflated layout. The constructor finds each required view by id,
 * stores the typed views in the fragment's public fields, and gives each clickable view a
 * debouncing listener that calls the matching handler on the fragment. The views that got
 * listeners are also kept in private fields, so that unbind can remove those listeners later.
 * unbind clears the fragment's fields and the listeners, and a second call fails because the
 * target is already cleared.
 */
package com.torveto.mall.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The target is set in the constructor and cleared by unbind; a null target means the bindings
     * were already released.
     */
    private MineFragment target;

    /**
     * These keep only the views that received click listeners, and they are used only by unbind.
     */
    private View viewUsername;
    private View viewLogout;
    private View viewProductCollectionLayout;
    private View viewShopFollowLayout;
    private View viewBrowseRecordLayout;
    private View viewMonthlyCenter;
    private View viewSupplierList;
    private View viewNotification;
    private View viewAbout;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the layout lacks the id; the description string names the
        // field and method, so the error points to what is missing.
        view = Utils.findRequiredView(source, R.id.view_username, "field 'viewUsername' and method 'onUsernameClick'");
        // castView checks that the found view is a TextView before assigning it, so a wrong widget
        // type in the layout fails here instead of at first use.
        target.viewUsername = Utils.castView(view, R.id.view_username, "field 'viewUsername'", TextView.class);
        viewUsername = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does
        // not start the same handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUsernameClick();
            }
        });
        // These fields have no click handler, so the typed lookup is enough and the view is not
        // kept for unbind.
        target.viewRole = Utils.findRequiredViewAsType(source, R.id.view_role, "field 'viewRole'", TextView.class);
        target.viewCompany = Utils.findRequiredViewAsType(source, R.id.view_company, "field 'viewCompany'", TextView.class);
        target.viewProductCollection = Utils.findRequiredViewAsType(source, R.id.view_product_collection, "field 'viewProductCollection'", TextView.class);
        target.viewShopFollow = Utils.findRequiredViewAsType(source, R.id.view_shop_follow, "field 'viewShopFollow'", TextView.class);
        target.viewBrowseRecord = Utils.findRequiredViewAsType(source, R.id.view_browse_record, "field 'viewBrowseRecord'", TextView.class);
        // viewLogout is both a bound field and a click source, so it follows the same find, cast
        // and listen steps as viewUsername.
        view = Utils.findRequiredView(source, R.id.view_logout, "field 'viewLogout' and method 'onLogoutClick'");
        target.viewLogout = Utils.castView(view, R.id.view_logout, "field 'viewLogout'", TextView.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogoutClick();
            }
        });
        target.viewNewVersion = Utils.findRequiredViewAsType(source, R.id.view_new_version, "field 'viewNewVersion'", TextView.class);
        target.viewNewTag = Utils.findRequiredViewAsType(source, R.id.view_new_tag, "field 'viewNewTag'", TextView.class);
        // This layout id is bound only to a method, so there is no field on the fragment; the view
        // is kept privately so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.view_product_collection_layout, "method 'onProductCollectionClick'");
        viewProductCollectionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProductCollectionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_shop_follow_layout, "method 'onShopFollowClick'");
        viewShopFollowLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShopFollowClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_browse_record_layout, "method 'onBrowseRecordClick'");
        viewBrowseRecordLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrowseRecordClick();
            }
        });
        // The remaining four views are bound only to click handlers; each forwards to a fragment
        // method with no argument.
        view = Utils.findRequiredView(source, R.id.view_monthly_center, "method 'onMonthlyCenterClick'");
        viewMonthlyCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMonthlyCenterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_supplier_list, "method 'onSupplierListClick'");
        viewSupplierList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSupplierListClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_notification, "method 'onNotificationClick'");
        viewNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNotificationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_about, "method 'onAboutClick'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAboutClick();
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Clearing target first means any repeated unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields makes later use of a view after unbind fail right away.
        target.viewUsername = null;
        target.viewRole = null;
        target.viewCompany = null;
        target.viewProductCollection = null;
        target.viewShopFollow = null;
        target.viewBrowseRecord = null;
        target.viewLogout = null;
        target.viewNewVersion = null;
        target.viewNewTag = null;

        // Removing each listener drops its hold on the fragment, and the private reference is then
        // cleared.
        viewUsername.setOnClickListener(null);
        viewUsername = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewProductCollectionLayout.setOnClickListener(null);
        viewProductCollectionLayout = null;
        viewShopFollowLayout.setOnClickListener(null);
        viewShopFollowLayout = null;
        viewBrowseRecordLayout.setOnClickListener(null);
        viewBrowseRecordLayout = null;
        viewMonthlyCenter.setOnClickListener(null);
        viewMonthlyCenter = null;
        viewSupplierList.setOnClickListener(null);
        viewSupplierList = null;
        viewNotification.setOnClickListener(null);
        viewNotification = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
    }
}
