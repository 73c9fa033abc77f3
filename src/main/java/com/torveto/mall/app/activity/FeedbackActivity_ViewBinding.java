package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import d.b.b;
import d.b.c_2;

/**
 * Binds the four fields of FeedbackActivity by id.
 */
public class FeedbackActivity_ViewBinding implements Unbinder
{
	@UiThread
	public FeedbackActivity_ViewBinding(FeedbackActivity target, View source)
	{
		target.viewTitleBar = c_2.c(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
		target.viewSuggestion = c_2.c(source, R.id.view_suggestion, "field 'viewSuggestion'", EditText.class);
		target.viewContact = c_2.c(source, R.id.view_contact, "field 'viewContact'", EditText.class);
		target.viewCustomServiceNumber = c_2.c(source, R.id.view_custom_service_number, "field 'viewCustomServiceNumber'", TextView.class);

		// The submit button is not kept as a field; only its click is wired to
		// onSubmitSuggestionClick.
		View view;
		view = c_2.b(source, R.id.view_submit_suggestion, "method 'onSubmitSuggestionClick'");
		view.setOnClickListener(new b()
		{
			@Override
			public void a(View v)
			{
				target.onSubmitSuggestionClick();
			}
		});
	}

	/**
	 * Nothing is released here, so the fields and the listener stay after unbind.
	 */
	@Override
	public void unbind()
	{
	}
}
