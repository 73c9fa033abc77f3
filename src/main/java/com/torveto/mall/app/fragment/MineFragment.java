/*
 * Shows the signed-in user's profile tab: name, role, company, counts of collected products,
 * followed shops and browse records, a new-version badge, and links to other screens. Each resume
 * runs refreshUser, which reads UserManager. With a user it fills the text and starts
 * requestRecordCount, whose callback fills the three counts. Without one it shows placeholders and
 * hides logout. checkUpdate runs once when the activity is created and compares the stored newest
 * version with the running one. Logout clears the user from memory, prefs, session and cookies,
 * broadcasts a logout action, then redraws through refreshUser.
 */
package com.torveto.mall.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.activity.AboutActivity;
import com.torveto.mall.app.activity.BrowseRecordActivity;
import com.torveto.mall.app.activity.CollectionFollowActivity;
import com.torveto.mall.app.activity.LoginActivity;
import com.torveto.mall.app.activity.NotificationActivity;
import com.torveto.mall.app.activity.QualifiedSupplierListActivity;
import com.torveto.mall.app.activity.WebActivity;

import app.config.AppConfig;
import app.UserManager;
import app.network.ApiManager;
import app.mall.common.business.session.local.SessionHelper;
import app.model.CountStats;
import app.model.UserInfo;
import app.prefs.UpgradePrefs;
import app.prefs.UserPrefs;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.network2.ApiClient;
import app.util.Logger;
import app.util.CommonUtils;

public class MineFragment extends BaseFragment {

    public static final String TAG = MineFragment.class.getSimpleName();

    @BindView(R.id.view_username)
    public TextView viewUsername;
    @BindView(R.id.view_role)
    public TextView viewRole;
    @BindView(R.id.view_company)
    public TextView viewCompany;
    @BindView(R.id.view_product_collection)
    public TextView viewProductCollection;
    @BindView(R.id.view_shop_follow)
    public TextView viewShopFollow;
    @BindView(R.id.view_browse_record)
    public TextView viewBrowseRecord;
    @BindView(R.id.view_logout)
    public TextView viewLogout;
    /**
     * viewNewVersion and viewNewTag stay visible only while checkUpdate finds a newer stored
     * version.
     */
    @BindView(R.id.view_new_version)
    public TextView viewNewVersion;
    @BindView(R.id.view_new_tag)
    public TextView viewNewTag;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding has to come before initTitle and before any method that touches the bound
        // fields, since they stay null until this call.
        ButterKnife.bind(this, root);
        initTitle();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs once per activity creation and not on resume, so the badge keeps the stored
        // version as it was read here.
        checkUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen re-reads the current user, which is how changes made on
        // other screens appear here.
        refreshUser();
    }

    @OnClick(R.id.view_username)
    public void onUsernameClick() {
        UserInfo user = UserManager.getCurrentUser();
        if (user == null) {
            // The click does something only when nobody is logged in; the request code 4000 is the
            // one onActivityResult checks.
            LoginActivity.startFromFragment(this, 4000);
        }
    }

    @OnClick(R.id.view_product_collection_layout)
    public void onProductCollectionClick() {
        UserInfo user = UserManager.getCurrentUser();
        if (user != null) {
            // Product collection and shop follow open the same activity, with index 0 and index 1.
            // Like browse record, they do nothing when logged out.
            CollectionFollowActivity.start(getActivity(), 0);
        }
    }

    @OnClick(R.id.view_shop_follow_layout)
    public void onShopFollowClick() {
        UserInfo user = UserManager.getCurrentUser();
        if (user != null) {
            CollectionFollowActivity.start(getActivity(), 1);
        }
    }

    @OnClick(R.id.view_browse_record_layout)
    public void onBrowseRecordClick() {
        UserInfo user = UserManager.getCurrentUser();
        if (user != null) {
            BrowseRecordActivity.start(getActivity());
        }
    }

    @OnClick(R.id.view_monthly_center)
    public void onMonthlyCenterClick() {
        WebActivity.start(getActivity(), "https://p.shop.example/h5/act/month");
    }

    @OnClick(R.id.view_supplier_list)
    public void onSupplierListClick() {
        QualifiedSupplierListActivity.start(getActivity());
    }

    @OnClick(R.id.view_notification)
    public void onNotificationClick() {
        NotificationActivity.start(getActivity());
    }

    @OnClick(R.id.view_about)
    public void onAboutClick() {
        AboutActivity.start(getActivity());
    }

    @OnClick(R.id.view_logout)
    public void onLogoutClick() {
        Logger.info(TAG, "logout");
        // The server logout result is ignored by the plain DefaultObserver. The local state below
        // is cleared at once, without waiting for the server or depending on whether it succeeds.
        ApiManager.getInstance()
                .logout()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<>());
        // All four stores are cleared so the next UserManager.getCurrentUser call returns null and
        // no saved session or cookie survives.
        UserManager.setUser(null);
        UserPrefs.clearUser();
        Activity activity = getActivity();
        SessionHelper.clear(activity);
        ApiClient.getInstance().clearCookies();
        // Tell other screens that the user logged out
        Intent intent = new Intent("MineFragment.LOGOUT_ACTION");
        // getActivity returns null once the fragment is detached; the broadcast is then skipped,
        // though the local state is already cleared.
        if (activity != null) {
            activity.sendBroadcast(intent);
        }
        // This redraw shows the logged-out placeholders and hides the logout button.
        refreshUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4000) {
            // Only a successful login redraws here. A cancelled login changes nothing, and
            // onResume redraws anyway when the fragment comes back.
            if (resultCode == Activity.RESULT_OK) {
                refreshUser();
            }
        }
    }

    /**
     * The body is empty; onCreateView still calls it after binding.
     */
    public final void initTitle() {

    }

    public final void checkUpdate() {
        String latestVersion = UpgradePrefs.getNewVersion();
        String current = AppConfig.versionName;
        // An empty stored version hides the badge. Otherwise the badge shows only when
        // compareVersion(stored, current) is positive; a stored "2.1.0" would be shown as "V
        // 2.1.0".
        if (!TextUtils.isEmpty(latestVersion) && CommonUtils.compareVersion(latestVersion, current) > 0) {
            viewNewVersion.setText(String.format("V %s", latestVersion));
            viewNewVersion.setVisibility(View.VISIBLE);
            viewNewTag.setVisibility(View.VISIBLE);
        } else {
            viewNewVersion.setVisibility(View.GONE);
            viewNewTag.setVisibility(View.GONE);
        }
    }

    public final void refreshUser() {
        UserInfo user = UserManager.getCurrentUser();
        Resources resources = getResources();
        String username, role, company;
        // All three values start as the placeholder. When logged out, only username is replaced,
        // so role and company are shown with the placeholder inside their format strings.
        username = role = company = "\u2014 \u2014";
        if (user == null) {
            // No login
            username = resources.getString(R.string.click_login);
            viewLogout.setVisibility(View.GONE);
            viewProductCollection.setText("\u2014 \u2014");
            viewShopFollow.setText("\u2014 \u2014");
            viewBrowseRecord.setText("\u2014 \u2014");
        } else {
            // Login
            username = user.username;
            role = user.roleName;
            company = user.companyName;
            viewLogout.setVisibility(View.VISIBLE);
            // The counts arrive later. Until then, or when the request fails, the count views keep
            // whatever text they last had.
            requestRecordCount();
        }

        viewUsername.setText(username);
        // The role and company resources are format strings, and the value is put into each with
        // String.format.
        viewRole.setText(String.format(resources.getString(R.string.role), role));
        viewCompany.setText(String.format(resources.getString(R.string.company), company));
    }

    public final void requestRecordCount() {
        // onError only logs. onNext writes each count as its decimal string, for example 12
        // collections as "12".
        ApiManager.getInstance()
                .getRecordCount()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<CountStats>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getRecordCount error", e);
                    }

                    @Override
                    public void onNext(CountStats data) {
                        viewProductCollection.setText(String.valueOf(data.collectionCount));
                        viewShopFollow.setText(String.valueOf(data.followCount));
                        viewBrowseRecord.setText(String.valueOf(data.browseCount));
                    }
                });
    }

}
