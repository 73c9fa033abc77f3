package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class OptionalBrandRecyclerAdapter$OptionalBrandViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public OptionalBrandRecyclerAdapter$OptionalBrandViewHolder_ViewBinding(
      OptionalBrandRecyclerAdapter.OptionalBrandViewHolder target, View source) {
    target.viewFirstLetter = c_2.c(source, R.id.view_first_letter, "field 'viewFirstLetter'", TextView.class);
    target.viewName = c_2.c(source, R.id.view_name, "field 'viewName'", TextView.class);
  }
}
