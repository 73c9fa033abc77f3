package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import d.b.b;
import d.b.c_2;

/**
 * Binds ForgetPasswordActivity's views and wires its three click handlers by id.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder
{
	@UiThread
	public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source)
	{
		target.viewTitleBar = c_2.c(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
		target.viewPhone = c_2.c(source, R.id.view_phone, "field 'viewPhone'", EditText.class);
		target.viewImageVerifyCode = c_2.c(source, R.id.view_image_verify_code, "field 'viewImageVerifyCode'", EditText.class);

		// viewCaptcha and viewGetPhoneVerifyCode are each both a field and a click target. Each is
		// looked up once, and that view receives both the field and the listener.
		View view;
		view = c_2.b(source, R.id.view_captcha, "field 'viewCaptcha' and method 'onCaptchaClick'");
		target.viewCaptcha = c_2.a(view, R.id.view_captcha, "field 'viewCaptcha'", ImageView.class);
		view.setOnClickListener(new b()
		{
			@Override
			public void a(View v)
			{
				target.onCaptchaClick();
			}
		});
		target.viewPhoneVerifyCode = c_2.c(source, R.id.view_phone_verify_code, "field 'viewPhoneVerifyCode'", EditText.class);
		view = c_2.b(source, R.id.view_get_phone_verify_code, "field 'viewGetPhoneVerifyCode' and method 'onGetPhoneVerifyCode'");
		target.viewGetPhoneVerifyCode = c_2.a(view, R.id.view_get_phone_verify_code, "field 'viewGetPhoneVerifyCode'", TextView.class);
		view.setOnClickListener(new b()
		{
			@Override
			public void a(View v)
			{
				target.onGetPhoneVerifyCode();
			}
		});

		// Next step has no field; only its click is wired.
		view = c_2.b(source, R.id.view_next_step, "method 'onNextStepClick'");
		view.setOnClickListener(new b()
		{
			@Override
			public void a(View v)
			{
				target.onNextStepClick();
			}
		});
	}

	/**
	 * Nothing is released here, so the fields and listeners stay after unbind.
	 */
	@Override
	public void unbind()
	{
	}
}
