/*
 * Collects a suggestion and a contact from the user and sends them, with the current user's id and
 * name, as feedback. The submit click validates both fields, reads the user from UserManager and
 * calls submitFeedback. A successful send shows a toast and closes the screen; a failure is logged
 * and shown through showError. initView sets up the title bar and the service number text.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import app.UserManager;
import app.network.ApiManager;
import app.base.BaseActivity;
import app.model.ApiStringResult;
import app.model.UserInfo;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.Logger;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

public class FeedbackActivity extends BaseActivity
{
	public static final String TAG = FeedbackActivity.class.getSimpleName();

	@BindView(R.id.view_title_bar)
	public TitleBarView viewTitleBar;
	@BindView(R.id.view_suggestion)
	public EditText viewSuggestion;
	@BindView(R.id.view_contact)
	public EditText viewContact;
	@BindView(R.id.view_custom_service_number)
	public TextView viewCustomServiceNumber;

	private void onBackClick(View view)
	{
		finish();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ButterKnife.bind(this);
		initView();
	}

	@OnClick(R.id.view_submit_suggestion)
	public void onSubmitSuggestionClick()
	{
		// Input is trimmed first, so whitespace-only text counts as empty and is rejected with a
		// toast.
		String suggestion = viewSuggestion.getText().toString().trim();
		if (TextUtils.isEmpty(suggestion))
		{
			ToastUtils.showToast(this, R.string.please_fill_in_suggestion);
			return;
		}

		// The contact is checked only after the suggestion has passed, so at most one toast
		// appears per click.
		String contact = viewContact.getText().toString().trim();
		if (TextUtils.isEmpty(contact))
		{
			ToastUtils.showToast(this, R.string.please_fill_in_contact);
			return;
		}

		// With no signed-in user the feedback is still sent, with uid 0 and an empty user name.
		long userId = 0;
		String userName = "";
		UserInfo currentUser = UserManager.getCurrentUser();
		if (currentUser != null)
		{
			userId = currentUser.uid;
			userName = currentUser.username;
		}
		submitFeedback(suggestion, contact, userId, userName);
	}

	/**
	 * 提交建议反馈
	 *
	 * @param suggestion 建议
	 * @param contact    联系方式
	 * @param uid        用户id
	 * @param userName   用户昵称
	 */
	public final void submitFeedback(String suggestion, String contact, long uid, String userName)
	{
		ApiManager.getInstance()
				.sendFeedback(suggestion, contact, uid, userName)
				.observeOn(Schedulers.MAIN_SCHEDULER)
				.compose(bindToLifecycle())
				.subscribe(new DefaultObserver<ApiStringResult>()
				{
					@Override
					public void onError(Throwable e)
					{
						Logger.errorWithThrowable(TAG, "feedback error", e);
						showError(e);
					}

					@Override
					public void onNext(ApiStringResult result)
					{
						// Success toasts and then finishes, so the user returns to the previous
						// screen; the result content is not read.
						ToastUtils.showToast(FeedbackActivity.this, R.string.submit_success);
						finish();
					}
				});
	}

	public final void initView()
	{
		StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

		viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
		viewTitleBar.setOnLeftClickListener(this::onBackClick);
		viewCustomServiceNumber.setText("4000000000");
	}

	public static void launch(Context context)
	{
		Intent intent = new Intent(context, FeedbackActivity.class);
		context.startActivity(intent);
	}
}
