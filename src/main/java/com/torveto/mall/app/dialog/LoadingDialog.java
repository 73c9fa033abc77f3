package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.torveto.mall.R;

/**
 * Spinner shown while a request runs. The caller shows and dismisses it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        setContentView(R.layout.view_loading_dialog);
        setCancelable(false);
    }

}
