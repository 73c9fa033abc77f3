/*
 * Lets the user set a new password after phone verification. start passes the phone number and
 * verification code as extras and launches the screen for a result, and initViews reads them back
 * and masks both password fields. The confirm button checks the two entries and sends the new
 * password to the reset request. On success the request reports RESULT_OK and closes the screen,
 * and each eye icon toggles whether its field shows plain text.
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import app.base.BaseActivity;
import app.model.ApiStringResult;
import app.network.ApiManager;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

public class ResetPasswordActivity extends BaseActivity {
    public static final String TAG = ResetPasswordActivity.class.getSimpleName();

    /**
     * Both values come from the launching intent and are sent unchanged with the new password;
     * either one is null if its extra was not supplied.
     */
    public String phone;
    public String verifyCode;

    /**
     * Current plain-text state of each field; false means masked.
     */
    public boolean newPasswordVisible;
    public boolean confirmPasswordVisible;

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_new_password)
    public EditText viewNewPassword;
    @BindView(R.id.view_new_password_eye)
    public ImageView viewNewPasswordEye;
    @BindView(R.id.view_confirm_password)
    public EditText viewConfirmPassword;
    @BindView(R.id.view_confirm_password_eye)
    public ImageView viewConfirmPasswordEye;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);

        initViews();
    }

    @OnClick({R.id.view_new_password_eye})
    public void onNewPasswordEyeClick() {
        newPasswordVisible = !newPasswordVisible;
        updateNewPasswordVisibility(newPasswordVisible);
    }

    @OnClick({R.id.view_confirm_password_eye})
    public void onConfirmPasswordEyeClick() {
        confirmPasswordVisible = !confirmPasswordVisible;
        updateConfirmPasswordVisibility(confirmPasswordVisible);
    }

    @OnClick(R.id.view_confirm_update)
    public void onConfirmUpdateClick() {
        // Both entries are trimmed before checking and sending, so " abc " is submitted as "abc".
        // The checks run in order and stop at the first failure with its own toast: empty new
        // password, empty confirmation, then mismatch.
        String newPassword = viewNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToast(this, R.string.please_enter_new_password);
            return;
        }

        String confirmPassword = viewConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToast(this, R.string.enter_again_confirm_new_password);
            return;
        }

        if (!confirmPassword.equals(newPassword)) {
            ToastUtils.showToast(this, R.string.password_not_equals);
            return;
        }

        resetPassword(newPassword);
    }

    public final void resetPassword(final String newPassword) {
        ApiManager.getInstance()
                .resetPassword(phone, verifyCode, newPassword)
                .observeOn(Schedulers.MAIN_SCHEDULER).compose(bindToLifecycle())
                .subscribe(new DefaultObserver<ApiStringResult>() {

                    // A failed request only shows the error; the screen stays open so the user can
                    // try again.
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.errorWithThrowable(TAG, "resetPassword error", throwable);
                        ResetPasswordActivity.this.showError(throwable);
                    }

                    @Override
                    public void onNext(ApiStringResult result) {
                        ToastUtils.showToast(ResetPasswordActivity.this,
                                R.string.reset_password_success);
                        // RESULT_OK tells the caller, which started this screen with
                        // startActivityForResult, that the password changed.
                        ResetPasswordActivity.this.setResult(RESULT_OK);
                        ResetPasswordActivity.this.finish();
                    }
                });
    }

    public final void initViews() {
        StatusBarUtil.setStatusBarColor(this, "#FBFBFB", true);

        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onBackClick);

        // Both fields start masked, with the closed-eye icon.
        newPasswordVisible = false;
        updateNewPasswordVisibility(newPasswordVisible);

        confirmPasswordVisible = false;
        updateConfirmPasswordVisibility(confirmPasswordVisible);

        // Reads the same extra keys that start writes.
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        verifyCode = intent.getStringExtra("phone_verify_code");
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The caller's requestCode comes back to its onActivityResult when this screen finishes.
     */
    public static void start(Activity ctx, String phone, String verifyCode, int requestCode) {
        Intent intent = new Intent(ctx, ResetPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("phone_verify_code", verifyCode);
        ctx.startActivityForResult(intent, requestCode);
    }

    public final void updateNewPasswordVisibility(boolean visible) {
        if (visible) {
            // HideReturnsTransformationMethod shows the text as typed;
            // PasswordTransformationMethod masks it.
            viewNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            viewNewPasswordEye.setImageResource(R.drawable.ic_password_visible);
        } else {
            viewNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            viewNewPasswordEye.setImageResource(R.drawable.ic_password_invisible);
        }

        // The cursor is moved back to the end after the transformation changes, so typing
        // continues after the existing text.
        viewNewPassword.setSelection(viewNewPassword.getText().length());
    }

    public final void updateConfirmPasswordVisibility(boolean visible) {
        if (visible) {
            viewConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            viewConfirmPasswordEye.setImageResource(R.drawable.ic_password_visible);
        } else {
            viewConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            viewConfirmPasswordEye.setImageResource(R.drawable.ic_password_invisible);
        }

        // Places the cursor the same way as for the new-password field.
        viewConfirmPassword.setSelection(viewConfirmPassword.getText().length());
    }
}
