/*
 * Connects a ResetPasswordActivity to its inflated layout through ButterKnife. The constructor
 * looks up the title bar, the two password fields and the two eye icons by id and stores them on
 * the activity. It also attaches debounced click listeners that forward to the activity's eye and
 * confirm handlers. The binding keeps its own references to the three clickable views so that
 * unbind can detach their listeners. unbind may run only once after construction.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already cleared.
     */
    private ResetPasswordActivity target;

    private View viewNewPasswordEye;
    private View viewConfirmPasswordEye;
    /**
     * Kept only so unbind can remove its click listener. The confirm button is not stored on the
     * activity.
     */
    private View viewConfirmUpdate;

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity t, View source) {
        this.target = t;
        t.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        t.viewNewPassword = Utils.findRequiredViewAsType(source, R.id.view_new_password, "field 'viewNewPassword'", EditText.class);
        t.viewConfirmPassword = Utils.findRequiredViewAsType(source, R.id.view_confirm_password, "field 'viewConfirmPassword'", EditText.class);
        // Looked up as a plain View first, so the same object can be cast into the activity's
        // ImageView field and also given the click listener. The description names both uses, so a
        // failed lookup reports the field and the method.
        View newPasswordEye = Utils.findRequiredView(source, R.id.view_new_password_eye, "field 'viewNewPasswordEye' and method 'onNewPasswordEyeClick'");
        t.viewNewPasswordEye = Utils.castView(newPasswordEye, R.id.view_new_password_eye, "field 'viewNewPasswordEye'", ImageView.class);
        viewNewPasswordEye = newPasswordEye;
        newPasswordEye.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onNewPasswordEyeClick();
            }
        });
        View confirmPasswordEye = Utils.findRequiredView(source, R.id.view_confirm_password_eye, "field 'viewConfirmPasswordEye' and method 'onConfirmPasswordEyeClick'");
        t.viewConfirmPasswordEye = Utils.castView(confirmPasswordEye, R.id.view_confirm_password_eye, "field 'viewConfirmPasswordEye'", ImageView.class);
        viewConfirmPasswordEye = confirmPasswordEye;
        confirmPasswordEye.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onConfirmPasswordEyeClick();
            }
        });
        viewConfirmUpdate = Utils.findRequiredView(source, R.id.view_confirm_update, "method 'onConfirmUpdateClick'");
        viewConfirmUpdate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onConfirmUpdateClick();
            }
        });
    }
    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second unbind throws instead of passing quietly, because the view references below
        // were already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitleBar = null;
        target.viewNewPassword = null;
        target.viewConfirmPassword = null;
        target.viewNewPasswordEye = null;
        target.viewConfirmPasswordEye = null;

        // Removing each listener means the views no longer hold the anonymous listener, which
        // references the activity.
        viewNewPasswordEye.setOnClickListener(null);
        viewNewPasswordEye = null;
        viewConfirmPasswordEye.setOnClickListener(null);
        viewConfirmPasswordEye = null;
        viewConfirmUpdate.setOnClickListener(null);
        viewConfirmUpdate = null;
    }
}
