/*
 * Hosts four tab fragments in one container and switches between them by hiding every fragment
 * created so far and then showing, or first adding, the chosen one. On start it restores a saved
 * login, refreshes it from the server, starts the download service and asks for the latest app
 * version. If a newer version is reported, it offers an upgrade dialog, downloads the apk through
 * DownloadManager, checks its MD5 against the server's checksum and passes the file to the
 * installer, asking for install permission first when needed. Request code 0 serves two separate
 * flows: the login request whose result reopens the waiting tab, and the permission request whose
 * answer triggers installation.
 */
package com.torveto.mall.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.dialog.AppDialog;
import com.torveto.mall.app.dialog.ProgressDialog;
import com.torveto.mall.app.fragment.CategoryFragment;
import com.torveto.mall.app.fragment.HomepageFragment;
import com.torveto.mall.app.fragment.MineFragment;
import com.torveto.mall.app.fragment.OrderFragment;
import com.torveto.mall.download.DownloadListener;
import com.torveto.mall.download.DownloadManager;
import com.torveto.mall.download.DownloadService;

import app.util.StoragePaths;
import app.UserManager;
import app.prefs.UpgradePrefs;
import app.prefs.UserPrefs;
import app.mall.common.business.session.local.SessionHelper;
import app.model.UserInfo;
import app.model.VersionInfo;
import app.network.MerchantApi;
import app.network.ApiManager;
import app.config.AppConfig;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.Logger;
import app.util.Md5Utils;
import app.util.StatusBarUtil;
import app.util.ToastUtils;
import app.base.BaseActivity;

public class MainActivity extends BaseActivity {
    public static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.view_tab_homepage)
    public TextView viewTabHomepage;
    @BindView(R.id.view_tab_category)
    public TextView viewTabCategory;
    @BindView(R.id.view_tab_order)
    public TextView viewTabOrder;
    @BindView(R.id.view_tab_mine)
    public TextView viewTabMine;

    /**
     * Each is created the first time its tab is shown and kept afterwards; null means that tab has
     * never been displayed.
     */
    public HomepageFragment homepageFragment;
    public CategoryFragment categoryFragment;
    public OrderFragment orderFragment;
    public MineFragment mineFragment;
    /**
     * -1 until the first showTab, so the showTab(0) call in init is not skipped as a repeat.
     */
    public int selectedTab = -1;
    /**
     * Set on every showTab call that is not a repeat, even when the request is diverted to login.
     * For example, tapping the order tab while signed out sets pendingTab to 2; when login returns
     * RESULT_OK, showTab(2) runs again and now proceeds.
     */
    public int pendingTab = -1;

    /**
     * URL of the apk download in progress; onDestroy uses it to remove this activity's listener
     * from the DownloadManager.
     */
    public String downloadUrl;
    /**
     * Target file of the latest downloadApk call, read again by the success callback and by
     * installApk.
     */
    public String apkPath;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The listener set in downloadApk refers to this activity and its progress dialog, so it is
     * removed here. Nothing is removed when no download was started or no manager exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        DownloadManager dm = DownloadService.getDownloadManager();
        if (dm != null && !TextUtils.isEmpty(downloadUrl)) {
            dm.removeListener(downloadUrl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 0 is the login screen
        if (requestCode == 0) {
            // Any result other than RESULT_OK falls back to tab 0; if the homepage is already
            // selected, showTab returns at once.
            int tab = resultCode == RESULT_OK ? pendingTab : 0;
            showTab(tab);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 is the request made by checkInstallPermission, and its answer leads directly to
        // installApk.
        if (requestCode == 0) {
            installApk();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Given to OrderFragment as its listener, so the fragment can open login with the same request
     * code 0 that onActivityResult handles.
     */
    private void openLogin() {
        LoginActivity.start(this, 0);
    }

    @OnClick(R.id.view_tab_homepage)
    public void onTabHomepageClick() {
        showTab(0);
    }

    @OnClick(R.id.view_tab_category)
    public void onTabCategoryClick() {
        showTab(1);
    }

    @OnClick(R.id.view_tab_order)
    public void onTabOrderClick() {
        showTab(2);
    }

    @OnClick(R.id.view_tab_mine)
    public void onTabMineClick() {
        showTab(3);
    }

    /**
     * Runs after ButterKnife.bind because showTab uses the bound tab views. The saved user is put
     * into UserManager before fetchUser, so a user is available immediately, and fetchUser
     * replaces it with the server's copy when that copy arrives.
     */
    public final void init() {
        Logger.info(TAG, "init");

        if (UserPrefs.isLoggedIn()) {
            UserInfo user = UserPrefs.loadUser();
            UserManager.setUser(user);
            SessionHelper.setTopCompanyId(this, user.topCompanyId);
            fetchUser();
        }

        showTab(0);

        startDownloadService();

        fetchUpgrade();
    }


    /**
     * Selecting the current tab again does nothing. For the order tab with no current user, it
     * records pendingTab and opens login, leaving selectedTab and the display unchanged until
     * onActivityResult calls back in.
     */
    public final void showTab(int tab) {
        if (selectedTab == tab) {
            return;
        }

        pendingTab = tab;

        // The order tab requires a logged-in user
        UserInfo user = UserManager.getCurrentUser();
        if (tab == 2 && user == null) {
            LoginActivity.start(this, 0);
            return;
        }

        updateTabs(tab);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Every fragment created so far is hidden in the same transaction that shows the chosen
        // one, so only the chosen one stays visible.
        if (homepageFragment != null) {
            transaction.hide(homepageFragment);
        }
        if (categoryFragment != null) {
            transaction.hide(categoryFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }


        switch (tab) {
            case 0:
                StatusBarUtil.setStatusBarColor(this, "#E92213", false);

                // Each case adds its fragment to the container only the first time; later visits
                // show the existing instance again.
                if (homepageFragment == null) {
                    homepageFragment = new HomepageFragment();
                    transaction.add(R.id.view_container, homepageFragment);
                }

                transaction.show(homepageFragment);
                break;
            case 1:
                StatusBarUtil.setStatusBarColor(this, "#F6F6F6", true);

                if (categoryFragment == null) {
                    categoryFragment = new CategoryFragment();
                    transaction.add(R.id.view_container, categoryFragment);
                }

                transaction.show(categoryFragment);
                break;
            case 2:
                StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    orderFragment.setListener(this::openLogin);
                    transaction.add(R.id.view_container, orderFragment);
                }

                transaction.show(orderFragment);
                break;
            case 3:
                StatusBarUtil.setStatusBarColor(this, "#E03C3C", false);

                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.view_container, mineFragment);
                }

                transaction.show(mineFragment);
                break;
        }

        // commitAllowingStateLoss lets the switch go ahead even after state has been saved, for
        // example when it is triggered from onActivityResult. selectedTab changes only once the
        // transaction is committed.
        transaction.commitAllowingStateLoss();
        selectedTab = tab;
    }

    /**
     * Gives the checked colour and top icon only to the label whose index matches tab and the
     * unchecked ones to the rest. For example, tab 1 marks the category label checked and the
     * other three unchecked.
     */
    public final void updateTabs(int tab) {
        Resources r = getResources();
        int colorChecked = r.getColor(R.color.colorTabChecked);
        int colorUnchecked = r.getColor(R.color.colorTabUnchecked);

        viewTabHomepage.setTextColor(tab == 0 ? colorChecked : colorUnchecked);
        viewTabCategory.setTextColor(tab == 1 ? colorChecked : colorUnchecked);
        viewTabOrder.setTextColor(tab == 2 ? colorChecked : colorUnchecked);
        viewTabMine.setTextColor(tab == 3 ? colorChecked : colorUnchecked);

        Drawable icChecked = r.getDrawable(R.drawable.ic_homepage_checked, null);
        Drawable icUnchecked = r.getDrawable(R.drawable.ic_homepage_unchecked, null);
        viewTabHomepage.setCompoundDrawablesWithIntrinsicBounds(null, tab == 0 ? icChecked : icUnchecked, null, null);

        icChecked = r.getDrawable(R.drawable.ic_category_checked, null);
        icUnchecked = r.getDrawable(R.drawable.ic_category_unchecked, null);
        viewTabCategory.setCompoundDrawablesWithIntrinsicBounds(null, tab == 1 ? icChecked : icUnchecked, null, null);

        icChecked = r.getDrawable(R.drawable.ic_order_checked, null);
        icUnchecked = r.getDrawable(R.drawable.ic_order_unchecked, null);
        viewTabOrder.setCompoundDrawablesWithIntrinsicBounds(null, tab == 2 ? icChecked : icUnchecked, null, null);

        icChecked = r.getDrawable(R.drawable.ic_mine_checked, null);
        icUnchecked = r.getDrawable(R.drawable.ic_mine_unchecked, null);
        viewTabMine.setCompoundDrawablesWithIntrinsicBounds(null, tab == 3 ? icChecked : icUnchecked, null, null);
    }

    /**
     * Failures are only logged, so the app continues without an upgrade prompt; a received
     * VersionInfo is passed to checkUpgrade on the main thread.
     */
    public final void fetchUpgrade() {
        MerchantApi.getInstance().getLastVersion()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<VersionInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getUpgrade error", e);
                    }

                    @Override
                    public void onNext(VersionInfo info) {
                        checkUpgrade(info);
                    }
                });
    }

    /**
     * The dialog appears only when compareVersion(newVer, currentVer) is positive. For instance,
     * if newVer compares above currentVer but minVer does not, cancel just closes the dialog. If
     * minVer also compares above currentVer, cancel finishes the activity as well.
     */
    public final void checkUpgrade(VersionInfo info) {
        String currentVer = AppConfig.versionName;
        String newVer = info.appVersion;
        String minVer = info.minVersion;

        Logger.info(TAG, String.format("check upgrade - currentVersion:%s, newVersion:%s, minVersion:%s",
                currentVer, newVer, minVer));

        if (CommonUtils.compareVersion(newVer, currentVer) > 0) {
            AppDialog dialog = new AppDialog(this);
            dialog.setTitle(R.string.find_new_version);
            dialog.setSubtitle(String.format(getString(R.string.detect_new_version_please_upgrade), newVer));
            dialog.setMessage(info.releaseNotes);
            dialog.setConfirmText(R.string.download_upgrade);
            dialog.setListener(new AppDialog.AppDialogListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    downloadApk(info);
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();

                    // Below the minimum version the app cannot be used
                    boolean force = CommonUtils.compareVersion(minVer, currentVer) > 0;
                    if (force) {
                        finish();
                    }
                }
            });
            // Not cancelable, so the dialog closes only through confirm or cancel, and the
            // minimum-version check in onCancel cannot be skipped by dismissing it another way.
            dialog.setCancelable(false);
            dialog.show();

            // The advertised version is saved whenever the dialog is shown and overwritten
            // otherwise, so a stale value does not remain once the app is up to date.
            UpgradePrefs.setNewVersion(newVer);
        } else {
            UpgradePrefs.setNewVersion("");
        }
    }

    public final void startDownloadService() {
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);
    }

    /**
     * The target path is downloadDir/<packageName>_v<appVersion>.apk; for package com.example.app
     * and version 2.0.1, the file is com.example.app_v2.0.1.apk. A file already at that path goes
     * straight to install if its MD5 matches info.md5Checksum; otherwise it is deleted and
     * downloaded again.
     */
    public final void downloadApk(VersionInfo info) {
        String path = StoragePaths.downloadDir;
        String fileName = AppConfig.packageName + "_v" + info.appVersion + ".apk";
        String apkPath = path + "/" + fileName;
        this.apkPath = apkPath;

        // Reuse an already downloaded apk if its checksum matches
        if (FileUtils.exists(apkPath)) {
            String md5 = Md5Utils.getFileMd5(apkPath);
            if (info.md5Checksum.equals(md5)) {
                checkInstallPermission();
                return;
            }
            FileUtils.delete(apkPath);
        }

        // If no DownloadManager is available, nothing is downloaded and no message is shown.
        final DownloadManager dm = DownloadService.getDownloadManager();
        if (dm != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);

            String url = info.downloadUrl;
            downloadUrl = url;

            Logger.debug(TAG, String.format("start download apk - url:%s", url));
            dm.addTask(url, path, fileName);
            dm.setListener(url, new DownloadListener() {
                @Override
                public void onStart() {
                    // Progress is shown on a 0–100 scale, and the title is formatted again with
                    // the current value on each update.
                    progressDialog.setMaxProgress(100);
                    progressDialog.setTitle(String.format(getString(R.string.downloading), 0));
                    progressDialog.show();
                }

                @Override
                public void onCancel() {
                    progressDialog.dismiss();
                }

                @Override
                public void onProgress(int progress) {
                    progressDialog.setProgress(progress);
                    progressDialog.setTitle(String.format(getString(R.string.downloading), progress));
                }

                @Override
                public void onSuccess() {
                    Logger.debug(TAG, "download apk success");
                    progressDialog.dismiss();

                    // The finished file is checked against the server's checksum before install. A
                    // mismatch shows an error and deletes the file, so the next attempt downloads
                    // it again.
                    String md5 = Md5Utils.getFileMd5(MainActivity.this.apkPath);
                    if (info.md5Checksum.equals(md5)) {
                        Logger.debug(TAG, "apk md5 correct");
                        checkInstallPermission();
                    } else {
                        Logger.debug(TAG, "apk md5 incorrect");
                        ToastUtils.showToast(MainActivity.this, R.string.file_error);
                        FileUtils.delete(MainActivity.this.apkPath);
                    }
                }

                @Override
                public void onError() {
                    Logger.error(TAG, "download apk failed");
                    progressDialog.dismiss();
                    ToastUtils.showToast(MainActivity.this, R.string.download_failed);
                }
            });
        }
    }


    public final void checkInstallPermission() {
        // From API 26 the user must allow this app as an install source. If that is missing, the
        // request goes out with code 0 and installation continues in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager pm = getPackageManager();
            boolean canRequestInstall = pm.canRequestPackageInstalls();
            if (!canRequestInstall) {
                requestPermissions(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 0);
                return;
            }
        }

        installApk();
    }


    public final void installApk() {
        Logger.info(TAG, String.format("install apk - apkLocation:%s", apkPath));

        CommonUtils.installApk(this, apkPath);
    }

    /**
     * Refreshes the restored login from the server and saves the result; an error is only logged,
     * and the user loaded from preferences stays in place.
     */
    public final void fetchUser() {
        ApiManager.getInstance()
                .getUser()
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<UserInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "getUser error", e);
                    }

                    @Override
                    public void onNext(UserInfo user) {
                        UserManager.setUser(user);
                        UserPrefs.saveUser(user);
                    }
                });
    }
}
