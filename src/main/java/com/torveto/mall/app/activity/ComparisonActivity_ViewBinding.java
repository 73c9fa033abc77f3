/*
 * Connects ComparisonActivity's four bound view fields to views in the given source view and
 * clears them again on unbind.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import butterknife.internal.Utils;

public class ComparisonActivity_ViewBinding implements Unbinder
{
	private ComparisonActivity target;

	@UiThread
	public ComparisonActivity_ViewBinding(ComparisonActivity target, View source)
	{
		this.target = target;
		// Each lookup is by resource id and type-checked; the name string is used to describe the
		// field when the view is missing or of another type.
		target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
		target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
		target.viewSpecificationAttributeLayout = Utils.findRequiredViewAsType(source, R.id.view_specification_attribute_layout, "field 'viewSpecificationAttributeLayout'", RelativeLayout.class);
		target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", RelativeLayout.class);
	}

	@Override
	public void unbind()
	{
		ComparisonActivity target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The fields are nulled so the activity no longer holds views after unbinding.
		target.viewTitleBar = null;
		target.viewRecycler = null;
		target.viewSpecificationAttributeLayout = null;
		target.viewContent = null;
	}
}
