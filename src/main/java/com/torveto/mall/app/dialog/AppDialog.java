/*
 * A confirm/cancel dialog with a title, an optional subtitle and an optional message; the subtitle
 * and message start hidden and appear only when given non-empty text. Button clicks are forwarded
 * to AppDialogListener without closing the dialog, so the listener decides when to call dismiss.
 * Views are bound by ButterKnife in the constructor, so every setter works as soon as the dialog
 * exists.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;

public class AppDialog extends Dialog {

    @BindView(R.id.view_title)
    public TextView viewTitle;
    @BindView(R.id.view_subtitle)
    public TextView viewSubtitle;
    @BindView(R.id.view_message)
    public TextView viewMessage;
    @BindView(R.id.view_cancel)
    public TextView viewCancel;
    @BindView(R.id.view_confirm)
    public TextView viewConfirm;

    public AppDialogListener listener;

    public AppDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        initView();
    }

    public final void initView() {
        setContentView(R.layout.view_app_dialog);
        ButterKnife.bind(this);

        // Hidden by default so an unused subtitle or message takes no space; setSubtitle and
        // setMessage reveal them.
        viewSubtitle.setVisibility(View.GONE);
        viewMessage.setVisibility(View.GONE);
    }

    public void setListener(AppDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmText(@StringRes int res) {
        viewConfirm.setText(getContext().getString(res));
    }

    /**
     * Null or empty text leaves the view as it was, so passing "" does not hide a message that was
     * shown earlier.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            viewMessage.setText(message);
            viewMessage.setVisibility(View.VISIBLE);
        }
    }

    public void setSubtitle(@StringRes int res) {
        setSubtitle(getContext().getString(res));
    }

    public void setSubtitle(String message) {
        if (!TextUtils.isEmpty(message)) {
            viewSubtitle.setText(message);
            viewSubtitle.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.view_cancel)
    public void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @OnClick(R.id.view_confirm)
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void setTitle(@StringRes int res) {
        setTitle(getContext().getString(res));
    }

    @Override
    public void setTitle(@Nullable CharSequence message) {
        viewTitle.setText(message);
    }

    public interface AppDialogListener {
        void onCancel();
        void onConfirm();
    }
}
