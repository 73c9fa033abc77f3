/*
 * Sign-in screen: it validates the entered id and password and sends them through
 * ApiManager.login. On success it stores the returned user in memory, in preferences and in the
 * session helper, announces the login with a broadcast and finishes with RESULT_OK. Callers open
 * it through start or startFromFragment so that result comes back to them; MainActivity switches
 * to the tab it was waiting on when it sees RESULT_OK. A boolean field tracks whether the password
 * is shown in plain text, and setPasswordVisible keeps the field's masking and the eye icon in
 * step with it.
 */
package com.torveto.mall.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import app.UserManager;
import app.base.BaseActivity;
import app.model.UserInfo;
import app.network.ApiManager;
import app.mall.common.business.session.local.SessionHelper;
import app.prefs.UserPrefs;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

public class LoginActivity extends BaseActivity {
    public static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_uid)
    public EditText viewUid;
    @BindView(R.id.view_password)
    public EditText viewPassword;
    @BindView(R.id.view_password_eye)
    public ImageView viewPasswordEye;
    @BindView(R.id.view_official_website)
    public TextView viewOfficialWebsite;

    /**
     * Set to false in initViews and flipped by each eye click before being passed to
     * setPasswordVisible.
     */
    public boolean isPasswordVisible;


    /**
     * ButterKnife.bind must come before initViews, which reads the bound title bar, password field
     * and eye icon.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initViews();
    }


    /**
     * Launched for a result, so the caller's onActivityResult receives code, with RESULT_OK after
     * a successful login.
     */
    public static void start(Activity activity, int code) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, code);
    }

    /**
     * The request goes through the fragment, so the result is delivered to the fragment rather
     * than to its host activity.
     */
    public static void startFromFragment(Fragment fragment, int code) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, LoginActivity.class);
        fragment.startActivityForResult(intent, code);
    }


    public final void initViews() {
        StatusBarUtil.setStatusBarColor(this, "#FBFBFB", true);

        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onBackClick);

        isPasswordVisible = false;
        setPasswordVisible(isPasswordVisible);

        viewOfficialWebsite.setText("www.shop.example");
    }

    private void onBackClick(View view) {
        finish();
    }


    @OnClick(R.id.view_login)
    public void onLoginClick() {
        // Both inputs are trimmed. An empty id or password shows a toast and returns before any
        // request is made, and the id is checked first.
        String uid = viewUid.getText().toString().trim();
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showToast(this, R.string.please_enter_uid_or_phone);
            return;
        }

        String password = viewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, R.string.please_enter_password);
            return;
        }


        // The response is observed on the main scheduler because both callbacks touch the UI, and
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        ApiManager.getInstance()
                .login(uid, password)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<UserInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(TAG, "login error", e);
                        LoginActivity.this.showError(e);
                    }

                    @Override
                    public void onNext(UserInfo s) {
                        Logger.info(TAG, "login success");
                        onLoginSuccess(s);
                    }
                });
    }


    @OnClick(R.id.view_forget_password)
    public void onForgetPasswordClick() {
        ForgetPasswordActivity.launch(this);
    }

    @OnClick(R.id.view_password_eye)
    public void onPasswordEyeClick() {
        isPasswordVisible = !isPasswordVisible;
        setPasswordVisible(isPasswordVisible);
    }


    /**
     * The user is set, saved and its top company id stored before the broadcast goes out and
     * before the caller sees RESULT_OK, so the login state is already in place for both.
     */
    public final void onLoginSuccess(UserInfo user) {
        UserManager.setUser(user);
        UserPrefs.saveUser(user);
        SessionHelper.setTopCompanyId(this, user.topCompanyId);
        sendBroadcast(new Intent("LoginActivity.LOGIN_ACTION"));

        setResult(RESULT_OK);
        finish();
    }

    /**
     * true installs HideReturnsTransformationMethod, which shows the characters, together with the
     * visible icon; false masks them with PasswordTransformationMethod and shows the invisible
     * icon.
     */
    public final void setPasswordVisible(boolean visible) {
        if (visible) {
            viewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            viewPasswordEye.setImageResource(R.drawable.ic_password_visible);
        } else {
            viewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            viewPasswordEye.setImageResource(R.drawable.ic_password_invisible);
        }

        // Keep the cursor at the end after switching the transformation
        viewPassword.setSelection(viewPassword.getText().length());
    }
}
