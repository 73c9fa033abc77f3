/*
 * Runs the first step of password recovery: the user proves control of a phone number before
 * moving on to reset. A captcha image is loaded from captchaUrl and reloaded on tap. Requesting a
 * phone code sends the phone and the typed captcha and starts a 60-second countdown on the request
 * button. Next step checks the phone code and, on success, opens ResetPasswordActivity with
 * request code 0. onActivityResult closes this screen when that activity returns RESULT_OK.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import app.network.ApiManager;
import app.base.BaseActivity;
import app.model.ApiStringResult;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;
import app.util.StatusBarUtil;
import app.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ForgetPasswordActivity extends BaseActivity
{
	public static final String TAG = ForgetPasswordActivity.class.getSimpleName();

	@BindView(R.id.view_title_bar)
	public TitleBarView viewTitleBar;
	@BindView(R.id.view_phone)
	public EditText viewPhone;
	@BindView(R.id.view_image_verify_code)
	public EditText viewImageVerifyCode;
	@BindView(R.id.view_captcha)
	public ImageView viewCaptcha;
	@BindView(R.id.view_phone_verify_code)
	public EditText viewPhoneVerifyCode;
	@BindView(R.id.view_get_phone_verify_code)
	public TextView viewGetPhoneVerifyCode;

	/**
	 * Set in initView before the first loadCaptcha call, which reads it.
	 */
	public String captchaUrl;

	/**
	 * Counts down 60,000 ms in 1,000 ms ticks. With 42,300 ms left the label shows 42, from
	 * integer division, and the button stays unclickable until onFinish restores it.
	 */
	public CountDownTimer verifyCodeTimer = new CountDownTimer(60 * 1000, 1000)
	{
		@Override
		public void onTick(long millisUntilFinished)
		{
			viewGetPhoneVerifyCode.setClickable(false);
			viewGetPhoneVerifyCode.setText(String.format(getResources().getString(R.string.retrieve_get_verify_code), millisUntilFinished / 1000));
		}

		@Override
		public void onFinish()
		{
			viewGetPhoneVerifyCode.setClickable(true);
			viewGetPhoneVerifyCode.setText(R.string.get_verify_code);
		}
	};

	private void onBackClick(View view)
	{
		finish();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		ButterKnife.bind(this);
		initView();
	}

	@Override
	public void onDestroy()
	{
		// Cancelling before super stops later ticks from updating views of a destroyed activity.
		verifyCodeTimer.cancel();
		super.onDestroy();
	}

	@OnClick(R.id.view_next_step)
	public void onNextStepClick()
	{
		String phone = viewPhone.getText().toString().trim();
		// Phone and then phone code are checked in that order; the first empty one gets a toast
		// and nothing is sent.
		if (TextUtils.isEmpty(phone))
		{
			ToastUtils.showToast(this, R.string.please_enter_phone);
			return;
		}

		String phoneVerifyCode = viewPhoneVerifyCode.getText().toString().trim();
		if (TextUtils.isEmpty(phoneVerifyCode))
		{
			ToastUtils.showToast(this, R.string.please_enter_phone_verify_code);
			return;
		}

		checkPhoneVerifyCode(phone, phoneVerifyCode);
	}

	@OnClick(R.id.view_captcha)
	public void onCaptchaClick()
	{
		loadCaptcha();
	}

	@OnClick(R.id.view_get_phone_verify_code)
	public void onGetPhoneVerifyCode()
	{
		String phone = viewPhone.getText().toString().trim();
		if (TextUtils.isEmpty(phone))
		{
			ToastUtils.showToast(this, R.string.please_enter_phone);
			return;
		}

		String imageVerifyCode = viewImageVerifyCode.getText().toString().trim();
		// The typed captcha is required before a phone code can be requested and is sent as the
		// image token.
		if (TextUtils.isEmpty(imageVerifyCode))
		{
			ToastUtils.showToast(this, R.string.please_enter_image_verify_code);
			return;
		}

		requestPhoneVerifyCode(phone, imageVerifyCode);
		// The countdown starts as soon as the request is issued, without waiting for its result.
		verifyCodeTimer.start();
	}

	/**
	 * 验证手机验证码
	 *
	 * @param phone      手机号
	 * @param verifyCode 验证码
	 */
	public final void checkPhoneVerifyCode(String phone, String verifyCode)
	{
		ApiManager.getInstance()
				.verifyPhoneCode(phone, verifyCode)
				.observeOn(Schedulers.MAIN_SCHEDULER)
				.compose(bindToLifecycle())
				.subscribe(new DefaultObserver<ApiStringResult>()
				{
					@Override
					public void onError(Throwable e)
					{
						Logger.errorWithThrowable(TAG, "checkPhoneVerifyCode error", e);
						showError(e);
					}

					@Override
					public void onNext(ApiStringResult result)
					{
						// Passes the phone and the checked code on, with 0 as the last argument,
						// the same value onActivityResult matches.
						ResetPasswordActivity.start(ForgetPasswordActivity.this, phone, verifyCode, 0);
					}
				});
	}

	/**
	 * 请求手机验证码
	 *
	 * @param phone      手机号
	 * @param imageToken 图片令牌
	 */
	public final void requestPhoneVerifyCode(String phone, String imageToken)
	{
		ApiManager.getInstance()
				.sendPhoneCode(phone, imageToken)
				.observeOn(Schedulers.MAIN_SCHEDULER)
				.compose(bindToLifecycle())
				.subscribe(new DefaultObserver<ApiStringResult>()
				{
					// Only failures are handled here: they are logged and shown.
					@Override
					public void onError(Throwable e)
					{
						Logger.errorWithThrowable(TAG, "getPhoneVerifyCode error", e);
						showError(e);
					}
				});
	}

	public final void initView()
	{
		StatusBarUtil.setStatusBarColor(this, "#FBFBFB", true);

		viewTitleBar.setCenterText(R.string.forget_password);
		viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
		viewTitleBar.setOnLeftClickListener(this::onBackClick);

		captchaUrl = "https://m.shop.example/mobile/portal/user/captcha";
		loadCaptcha();
	}

	public final void loadCaptcha()
	{
		// Skipping both the memory and the disk cache makes every call fetch a new image, so a tap
		// on the captcha always replaces it.
		Glide.with(this)
				.load(captchaUrl)
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.into(viewCaptcha);
	}

	public static void launch(Context context)
	{
		Intent intent = new Intent(context, ForgetPasswordActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request 0 with RESULT_OK closes this screen so back does not return to it; other results
		// for 0 keep it open; any other request code goes to the superclass.
		switch (requestCode)
		{
			case 0:
			{
				if (resultCode == RESULT_OK)
				{
					finish();
				}
				break;
			}

			default:
			{
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
