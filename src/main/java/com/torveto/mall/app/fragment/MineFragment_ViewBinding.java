package com.torveto.mall.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import binder.internal.ViewClickListener;
import binder.internal.ViewFinder;

/**
 * Wires each id in fragment_mine to a MineFragment field or click handler. Every id is looked up
 * as required, so the layout must contain all of them.
 */
public class MineFragment_ViewBinding implements Unbinder {
    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        View view;
        // view_username is both a field and a click target. The same found view is cast into the
        // field and also given the listener.
        view = ViewFinder.findRequiredView(source, R.id.view_username, "field 'viewUsername' and method 'onUsernameClick'");
        target.viewUsername = ViewFinder.castView(view, R.id.view_username, "field 'viewUsername'", TextView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onUsernameClick();
            }
        });
        target.viewRole = ViewFinder.findRequiredViewAsType(source, R.id.view_role, "field 'viewRole'", TextView.class);
        target.viewCompany = ViewFinder.findRequiredViewAsType(source, R.id.view_company, "field 'viewCompany'", TextView.class);
        target.viewProductCollection = ViewFinder.findRequiredViewAsType(source, R.id.view_product_collection, "field 'viewProductCollection'", TextView.class);
        target.viewShopFollow = ViewFinder.findRequiredViewAsType(source, R.id.view_shop_follow, "field 'viewShopFollow'", TextView.class);
        target.viewBrowseRecord = ViewFinder.findRequiredViewAsType(source, R.id.view_browse_record, "field 'viewBrowseRecord'", TextView.class);
        // Logout is likewise a field and a click target. The field is needed because refreshUser
        // hides or shows this view.
        view = ViewFinder.findRequiredView(source, R.id.view_logout, "field 'viewLogout' and method 'onLogoutClick'");
        target.viewLogout = ViewFinder.castView(view, R.id.view_logout, "field 'viewLogout'", TextView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogoutClick();
            }
        });
        target.viewNewVersion = ViewFinder.findRequiredViewAsType(source, R.id.view_new_version, "field 'viewNewVersion'", TextView.class);
        target.viewNewTag = ViewFinder.findRequiredViewAsType(source, R.id.view_new_tag, "field 'viewNewTag'", TextView.class);
        // The layout ids from here on, plus monthly center, supplier list, notification and about,
        // get no field. They exist only to forward clicks to the fragment.
        view = ViewFinder.findRequiredView(source, R.id.view_product_collection_layout, "method 'onProductCollectionClick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onProductCollectionClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.view_shop_follow_layout, "method 'onShopFollowClick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onShopFollowClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.view_browse_record_layout, "method 'onBrowseRecordClick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrowseRecordClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.view_monthly_center, "method 'onMonthlyCenterClick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onMonthlyCenterClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.view_supplier_list, "method 'onSupplierListClick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onSupplierListClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.view_notification, "method 'onNotificationClick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onNotificationClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.view_about, "method 'onAboutClick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onAboutClick();
            }
        });
    }
}
