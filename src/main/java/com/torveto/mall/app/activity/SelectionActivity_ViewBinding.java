package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import d.b.b;
import d.b.c_2;

public class SelectionActivity_ViewBinding implements Unbinder {
   @UiThread
   public SelectionActivity_ViewBinding(SelectionActivity target, View view) {
      target.viewTitleBar = c_2.c(view, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
      target.viewRecycler = c_2.c(view, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
      c_2.b(view, R.id.view_start_compare, "method 'onStartCompareClick'").setOnClickListener(new b() {
         @Override
         public void a(View clickedView) {
            target.onStartCompareClick();
         }
      });
   }

   /**
    * Nothing is released here; the view references and the click listener stay attached.
    */
   @Override
   @CallSuper
   public void unbind() {}
}
