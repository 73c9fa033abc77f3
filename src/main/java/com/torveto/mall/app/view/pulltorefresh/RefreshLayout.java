/*
 * Pull-down header built like LoadMoreLayout. It inflates view_refresh into itself and turns the
 * arrow and label as onMove compares drag distance to a limit. showIdle and showLoading toggle the
 * arrow against the spinner.
 */
package com.torveto.mall.app.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torveto.mall.R;

public class RefreshLayout extends FrameLayout implements RefreshView {
    public TextView textView;
    public ImageView arrowView;
    public ProgressBar progressBar;

    public RefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        initView(context);
    }

    @Override
    public void onReset() {

    }

    /**
     * The arrow turns the opposite way from the footer's: past 0.9 of the limit it rotates to
     * 180°, otherwise to 0°. With limit 100, distance 95 gives 180° and the release text, while
     * distance 50 gives 0° and the pull text.
     */
    @Override   // 监听滑动
    public void onMove(float distance, float limit) {
        // 箭头的翻转
        arrowView.setRotation(distance / limit > 0.9f ? 180f : 0);
        // 文字说明
        textView.setText(distance >= limit - 10 ? "松开刷新" : "下拉刷新");
    }

    @Override
    public void onRelease(float distance, float limit) {
    }

    @Override   // 显示空闲状态
    public void showIdle() {
        arrowView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        textView.setText("下拉刷新");
    }

    @Override   // 显示加载状态
    public void showLoading() {
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        textView.setText("刷新中...");
    }

    public final void initView(Context context) {
        View inflate = View.inflate(context, R.layout.view_refresh, this);
        arrowView = inflate.findViewById(R.id.view_arrow);
        progressBar = inflate.findViewById(R.id.view_progress_bar);
        textView = inflate.findViewById(R.id.view_text);

        // Hidden here so a new header starts in the idle look, arrow shown and spinner gone,
        // before any showIdle call.
        progressBar.setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }
}
