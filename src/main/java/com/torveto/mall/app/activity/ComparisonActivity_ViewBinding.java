package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import d.b.c_2;

/**
 * Fills the four views of ComparisonActivity from source by id. Each string names the field it
 * fills.
 */
public class ComparisonActivity_ViewBinding implements Unbinder
{
	@UiThread
	public ComparisonActivity_ViewBinding(ComparisonActivity target, View source)
	{
		target.viewTitleBar = c_2.c(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
		target.viewRecycler = c_2.c(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
		target.viewSpecificationAttributeLayout = c_2.c(source, R.id.view_specification_attribute_layout, "field 'viewSpecificationAttributeLayout'", RelativeLayout.class);
		target.viewContent = c_2.c(source, R.id.view_content, "field 'viewContent'", RelativeLayout.class);
	}

	/**
	 * Nothing is released here, so the fields stay set after unbind.
	 */
	@Override
	public void unbind()
	{
	}
}
