/*
 * Binds FeedbackActivity's four view fields and routes clicks on the submit view to
 * onSubmitSuggestionClick. The submit view is kept in its own field so unbind can remove its
 * listener.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder
{
	private FeedbackActivity target;

	/**
	 * Held only so that unbind can clear the click listener set on this view.
	 */
	private View viewSubmitSuggestion;

	@UiThread
	public FeedbackActivity_ViewBinding(FeedbackActivity target, View source)
	{
		this.target = target;
		target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
		target.viewSuggestion = Utils.findRequiredViewAsType(source, R.id.view_suggestion, "field 'viewSuggestion'", EditText.class);
		target.viewContact = Utils.findRequiredViewAsType(source, R.id.view_contact, "field 'viewContact'", EditText.class);
		target.viewCustomServiceNumber = Utils.findRequiredViewAsType(source, R.id.view_custom_service_number, "field 'viewCustomServiceNumber'", TextView.class);

		View view;
		view = Utils.findRequiredView(source, R.id.view_submit_suggestion, "method 'onSubmitSuggestionClick'");
		viewSubmitSuggestion = view;
		// A debouncing listener drops repeated clicks that come in quick succession, which keeps
		// one tap from submitting twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onSubmitSuggestionClick();
			}
		});
	}

	@Override
	public void unbind()
	{
		FeedbackActivity target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewTitleBar = null;
		target.viewSuggestion = null;
		target.viewContact = null;
		target.viewCustomServiceNumber = null;

		// Removing the listener ensures the view no longer refers to the activity through the
		// click callback.
		viewSubmitSuggestion.setOnClickListener(null);
		viewSubmitSuggestion = null;
	}
}
