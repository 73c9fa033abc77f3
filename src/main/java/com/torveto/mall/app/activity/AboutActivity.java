/*
 * Shows the app's name and the running version under a white title bar whose back arrow closes the
 * screen. onCreate sets the layout, binds the views with ButterKnife and then calls initView to
 * fill them; start opens the screen from any other one.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import app.base.BaseActivity;
import app.config.AppConfig;
import app.util.StatusBarUtil;

/**
 * About screen: the app's name and the running version.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_app_name)
    public TextView viewAppName;
    @BindView(R.id.view_version)
    public TextView viewVersion;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding has to come after setContentView, because the ids are looked up in the layout
        // just set, and before initView, which uses the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);

        viewTitleBar.setCenterText(R.string.about);
        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onBackClick);

        viewAppName.setText(R.string.app_name);
        // With versionName "2.3.1" the text reads "V 2.3.1".
        viewVersion.setText(String.format("V %s", AppConfig.versionName));
    }

    private void onBackClick(View view) {
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }
}
