/*
 * A dialog with contact and cancel buttons whose clicks go straight to CustomServiceListener, if
 * one is set, without dismissing, so the listener is responsible for closing it. ButterKnife sets
 * up the layout and click wiring in the constructor.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;

public class CustomServiceDialog extends Dialog {
    /**
     * May stay null, in which case both buttons do nothing.
     */
    public CustomServiceListener listener;

    public CustomServiceDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        initView();
    }

    public final void initView() {
        setContentView(R.layout.view_custom_service_dialog);
        ButterKnife.bind(this);

    }

    public void setListener(CustomServiceListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.view_cancel)
    public void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @OnClick(R.id.view_contact)
    public void onContactClick() {
        if (listener != null) {
            listener.onContact();
        }
    }

    public interface CustomServiceListener {
        void onContact();
        void onCancel();
    }
}
