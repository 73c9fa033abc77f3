/*
 * Shows a page with only a title bar. start launches the page, and onCreate inflates the layout,
 * binds the bar and then styles it. The bar's left icon closes the page. initTitleBar must run
 * after ButterKnife.bind, because viewTitleBar is null until binding fills it.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import app.util.StatusBarUtil;

import app.base.BaseActivity;

public class NotificationActivity extends BaseActivity {
  @BindView(R.id.view_title_bar)
  public TitleBarView viewTitleBar;

  private void onNotificationBackClick(View view) {
    finish();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, NotificationActivity.class);
    context.startActivity(intent);
  }

  public final void initTitleBar() {
    StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);
    viewTitleBar.setCenterText(R.string.platform_notification);
    viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
    // The method reference takes the tapped View as its parameter, ignores it, and just finishes
    // the activity.
    viewTitleBar.setOnLeftClickListener(this::onNotificationBackClick);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification);
    ButterKnife.bind(this);
    initTitleBar();
  }
}
