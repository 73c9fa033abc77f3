/*
 * Binds LoginActivity's five view fields to its layout and attaches click handlers that forward to
 * onPasswordEyeClick, onLoginClick and onForgetPasswordClick; unbind reverses both steps. The
 * login and forgot-password views get listeners but no activity field. For that reason the binding
 * keeps its own references to all three clickable views, which unbind uses to detach their
 * listeners.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Used only by unbind; each is the same View instance its listener was set on.
   */
  private View viewPasswordEye;
  private View viewLogin;
  private View viewForgetPassword;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity activity, View view) {
    this.target = activity;
    activity.viewTitleBar = Utils.findRequiredViewAsType(view, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    activity.viewUid = Utils.findRequiredViewAsType(view, R.id.view_uid, "field 'viewUid'", EditText.class);
    activity.viewPassword = Utils.findRequiredViewAsType(view, R.id.view_password, "field 'viewPassword'", EditText.class);
    // Looked up once and used both as the activity's ImageView field and as the click target, so
    // the cast and the listener share one lookup.
    View view5 = Utils.findRequiredView(view, R.id.view_password_eye, "field 'viewPasswordEye' and method 'onPasswordEyeClick'");
    activity.viewPasswordEye = Utils.castView(view5, R.id.view_password_eye, "field 'viewPasswordEye'", ImageView.class);
    viewPasswordEye = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onPasswordEyeClick();
      }
    });
    activity.viewOfficialWebsite = Utils.findRequiredViewAsType(view, R.id.view_official_website, "field 'viewOfficialWebsite'", TextView.class);
    View view7 = Utils.findRequiredView(view, R.id.view_login, "method 'onLoginClick'");
    viewLogin = view7;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has finished
    // dispatching on the main thread.
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onLoginClick();
      }
    });
    View view8 = Utils.findRequiredView(view, R.id.view_forget_password, "method 'onForgetPasswordClick'");
    viewForgetPassword = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onForgetPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here. The listeners are removed after the fields are nulled, using
    // the references the constructor kept.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewUid = null;
    target.viewPassword = null;
    target.viewPasswordEye = null;
    target.viewOfficialWebsite = null;

    viewPasswordEye.setOnClickListener(null);
    viewPasswordEye = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
  }
}
