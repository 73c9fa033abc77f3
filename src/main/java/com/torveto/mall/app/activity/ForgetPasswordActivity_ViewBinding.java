/*
 * Binds ForgetPasswordActivity's six view fields and routes clicks from three views to its
 * handlers: the captcha image, the get-code button and the next-step button. The captcha and the
 * get-code button are both stored in the activity and kept here, because each is also a click
 * source. The next-step view is kept only here. unbind nulls every field and detaches all three
 * listeners.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPasswordActivity_ViewBinding implements Unbinder
{
	private ForgetPasswordActivity target;

	/**
	 * These three fields keep the click sources so that unbind can remove their listeners.
	 */
	private View viewCaptcha;
	private View viewGetPhoneVerifyCode;
	private View viewNextStep;

	@UiThread
	public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source)
	{
		this.target = target;
		target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
		target.viewPhone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'viewPhone'", EditText.class);
		target.viewImageVerifyCode = Utils.findRequiredViewAsType(source, R.id.view_image_verify_code, "field 'viewImageVerifyCode'", EditText.class);

		View view;
		// One lookup serves both the field and the click handler; castView then checks the view is
		// an ImageView before it is assigned.
		view = Utils.findRequiredView(source, R.id.view_captcha, "field 'viewCaptcha' and method 'onCaptchaClick'");
		target.viewCaptcha = Utils.castView(view, R.id.view_captcha, "field 'viewCaptcha'", ImageView.class);
		viewCaptcha = view;
		// A debouncing listener ignores rapid repeat taps, so one tap triggers a single captcha
		// reload.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onCaptchaClick();
			}
		});
		target.viewPhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.view_phone_verify_code, "field 'viewPhoneVerifyCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.view_get_phone_verify_code, "field 'viewGetPhoneVerifyCode' and method 'onGetPhoneVerifyCode'");
		target.viewGetPhoneVerifyCode = Utils.castView(view, R.id.view_get_phone_verify_code, "field 'viewGetPhoneVerifyCode'", TextView.class);
		viewGetPhoneVerifyCode = view;
		// Debouncing here means a double tap on the get-code button sends one request and starts
		// the countdown once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onGetPhoneVerifyCode();
			}
		});

		// This view has no activity field, so it is looked up only to attach the next-step click
		// handler.
		view = Utils.findRequiredView(source, R.id.view_next_step, "method 'onNextStepClick'");
		viewNextStep = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onNextStepClick();
			}
		});
	}

	@Override
	public void unbind()
	{
		ForgetPasswordActivity target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewTitleBar = null;
		target.viewPhone = null;
		target.viewImageVerifyCode = null;
		target.viewCaptcha = null;
		target.viewPhoneVerifyCode = null;
		target.viewGetPhoneVerifyCode = null;

		// Detaching the listeners ensures the views no longer refer to the activity through their
		// click callbacks.
		viewCaptcha.setOnClickListener(null);
		viewCaptcha = null;
		viewGetPhoneVerifyCode.setOnClickListener(null);
		viewGetPhoneVerifyCode = null;
		viewNextStep.setOnClickListener(null);
		viewNextStep = null;
	}
}
