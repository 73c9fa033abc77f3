package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.TitleBarView;
import com.torveto.mall.app.web.MMWebView;

import d.b.b;
import d.b.c_2;

public class ShopWebActivity_ViewBinding implements Unbinder {
   @UiThread
   public ShopWebActivity_ViewBinding(ShopWebActivity target, View view) {
      target.viewTitleBar = c_2.c(view, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
      target.viewWeb = c_2.c(view, R.id.view_web, "field 'viewWeb'", MMWebView.class);
      target.viewSearchEdit = c_2.c(view, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);

      // view_search is both a bound field and a click target, so it is looked up once and then
      // typed to ImageView.
      View searchView = c_2.b(view, R.id.view_search, "field 'viewSearch' and method 'onSearchClick'");
      target.viewSearch = c_2.a(searchView, R.id.view_search, "field 'viewSearch'", ImageView.class);
      searchView.setOnClickListener(new b() {
         @Override
         public void a(View clickedView) {
            target.onSearchClick();
         }
      });

      // view_cancel is typed to TextView, and its clicks are forwarded to onCancelClick.
      View cancelView = c_2.b(view, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
      target.viewCancel = c_2.a(cancelView, R.id.view_cancel, "field 'viewCancel'", TextView.class);
      cancelView.setOnClickListener(new b() {
         @Override
         public void a(View clickedView) {
            target.onCancelClick();
         }
      });
   }

   /**
    * Nothing is released here; the views and both click listeners stay attached.
    */
   @Override
   @CallSuper
   public void unbind() {}
}
