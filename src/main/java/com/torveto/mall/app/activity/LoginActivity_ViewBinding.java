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

/**
 * Binds the login views and routes the eye, login and forget-password clicks to the activity's
 * handlers.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity activity, View view) {
    activity.viewTitleBar = Utils.findRequiredViewAsType(view, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    activity.viewUid = Utils.findRequiredViewAsType(view, R.id.view_uid, "field 'viewUid'", EditText.class);
    activity.viewPassword = Utils.findRequiredViewAsType(view, R.id.view_password, "field 'viewPassword'", EditText.class);
    View view5 = Utils.findRequiredView(view, R.id.view_password_eye, "field 'viewPasswordEye' and method 'onPasswordEyeClick'");
    activity.viewPasswordEye = Utils.castView(view5, R.id.view_password_eye, "field 'viewPasswordEye'", ImageView.class);
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not run a handler twice.
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onPasswordEyeClick();
      }
    });
    activity.viewOfficialWebsite = Utils.findRequiredViewAsType(view, R.id.view_official_website, "field 'viewOfficialWebsite'", TextView.class);
    // view_login gets no field. Only its click is bound, so a double tap cannot send two login
    // requests.
    View view7 = Utils.findRequiredView(view, R.id.view_login, "method 'onLoginClick'");
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onLoginClick();
      }
    });
    View view8 = Utils.findRequiredView(view, R.id.view_forget_password, "method 'onForgetPasswordClick'");
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onForgetPasswordClick();
      }
    });
  }

  /**
   * Releases nothing. The fields and click listeners stay attached to their views.
   */
  @Override
  public void unbind() {
  }
}
