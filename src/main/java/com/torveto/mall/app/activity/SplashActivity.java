/*
 * Runs the startup gate: the user agreement, then a storage permission request, then SDK setup,
 * then the main screen after a short delay. Agreement is stored in AppPrefs, so the dialog shows
 * only until the user accepts once, and declining closes the splash. Granting or denying
 * permissions both lead to initSdks, so setup continues either way. initSdks opens the Realm
 * database under the storage directory when one exists, starts JPush with the configured channel,
 * makes sure a device id is stored, and then schedules MainActivity.
 */
package com.torveto.mall.app.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.torveto.mall.app.dialog.UserAgreementDialog;

import app.base.PermissionActivity;
import app.config.AppConfig;
import app.prefs.AppPrefs;
import app.realm.RealmManager;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

public class SplashActivity extends PermissionActivity {
    public static final String TAG = SplashActivity.class.getSimpleName();

    @Override
    public void onPermissionsGranted() {
        initSdks();
    }

    @Override
    public void onPermissionsDenied() {
        initSdks();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setImmersive(this, false);

        // Set before checkAgreement, because checkPermissions, reached from there, runs in the
        // PermissionActivity base class.
        PERMISSIONS = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        mustCheckPermissions = false;

        checkAgreement();
    }

    public final void checkAgreement() {
        if (AppPrefs.isAgreed()) {
            // 同意用户协议
            checkPermissions();
        } else {
            // 不同意用户协议，弹框说明
            showUserAgreement();
        }
    }

    public final void showUserAgreement() {
        final UserAgreementDialog userAgreementDialog = new UserAgreementDialog(this);
        userAgreementDialog.setListener(new UserAgreementDialog.UserAgreementListener() {
            @Override
            public void onLinkClick() {
                WebActivity.start(SplashActivity.this, "https://www.shop.example/user-agreement");
            }

            @Override
            public void onAgree() {
                userAgreementDialog.dismiss();
                // 设置已同意用户协议标识
                AppPrefs.markAgreed();
                // 同意用户协议
                checkPermissions();
            }

            @Override
            public void onDisagree() {
                userAgreementDialog.dismiss();
                // Declining finishes the splash without any SDK setup or main screen.
                finish();
            }
        });
        // The dialog is not cancelable, so back or an outside tap cannot close it and one of its
        // two buttons must decide.
        userAgreementDialog.setCancelable(false);
        userAgreementDialog.show();
    }

    public final void initSdks() {
        Context context = getApplicationContext();

        // 数据库目录
        String storageDir = FileUtils.getStorageDir(context);
        // With no storage directory the database is skipped, but the rest of startup still runs.
        if (storageDir != null) {
            String dbDir = storageDir + "/db";
            // 初始化数据库
            RealmManager.getInstance().init(context, dbDir);
            Logger.info(TAG, "db initialized");
        }

        // 初始化极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
        JPushInterface.setChannel(context, AppConfig.channel);

        // 获取机器唯一标识
        String deviceId = AppPrefs.getDeviceId();
        if (deviceId == null) {
            // Built once and stored, so later starts reuse it; the millisecond suffix separates
            // ids built from the same base, for example base "abc" becomes "abc-" followed by the
            // current time in milliseconds.
            deviceId = CommonUtils.getDeviceId() + "-" + System.currentTimeMillis();

            AppPrefs.setDeviceId(deviceId);
        }
        Logger.debug(TAG, "appId:" + deviceId);

        // 延迟1秒打开主页
        new Handler().postDelayed(() -> openMainActivity(), 1000);
    }

    /**
     * finish removes the splash so that pressing back on the main screen does not return here.
     */
    private void openMainActivity() {
        MainActivity.start(this);
        finish();
    }
}
