/*
 * A bottom sheet of four share targets; tapping one dismisses the dialog and then calls the
 * matching ShareDialogListener method if a listener is set. The views are bound in the
 * constructor, so callers can change the title and the visibility of two of the targets before
 * showing it.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;

/**
 * 分享弹窗
 */
public class ShareDialog extends Dialog {
    public interface ShareDialogListener {
        void onSessionShare();
        void onTimelineShare();
        void onQQShare();
        void onWeiboShare();
    }

    public ShareDialogListener listener;

    @BindView(R.id.view_title) public TextView viewTitle;
    @BindView(R.id.view_session) public ImageView viewSession;
    @BindView(R.id.view_timeline) public ImageView viewTimeline;
    @BindView(R.id.view_qq) public ImageView viewQQ;
    @BindView(R.id.view_weibo) public ImageView viewWeibo;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);

        initViews();
    }

    /**
     * Declared final, so the constructor's call cannot reach a subclass override before that
     * subclass is initialised.
     */
    public final void initViews() {
        setContentView(R.layout.view_share_dialog);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();

        // Reapplied after every super.show(): bottom edge, full width, height from the content; if
        // there is no window, nothing is changed.
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * This overrides Dialog's own setTitle, so the id goes to viewTitle inside the layout instead
     * of a window title; TextView.setText(int) looks it up as a string resource.
     */
    @Override
    public void setTitle(@DrawableRes int title) {
        viewTitle.setText(title);
    }

    public void setListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    public void setQQVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden icon gives up its layout space.
        viewQQ.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWeiboVisible(boolean visible) {
        viewWeibo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.view_session)
    public void onSessionClick() {
        // Dismissing first means the sheet closes even when no listener is set.
        dismiss();
        if (listener != null) listener.onSessionShare();
    }

    @OnClick(R.id.view_timeline)
    public void onTimelineClick() {
        dismiss();
        if (listener != null) listener.onTimelineShare();
    }

    @OnClick(R.id.view_qq)
    public void onQQClick() {
        dismiss();
        if (listener != null) listener.onQQShare();
    }

    @OnClick(R.id.view_weibo)
    public void onWeiboClick() {
        dismiss();
        if (listener != null) listener.onWeiboShare();
    }
}
