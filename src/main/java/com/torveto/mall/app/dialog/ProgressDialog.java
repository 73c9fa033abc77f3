/*
 * A dialog with a title and a determinate progress bar whose maximum defaults to 100; callers push
 * values with setProgress and can change the scale with setMaxProgress.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

public class ProgressDialog extends Dialog {

    @BindView(R.id.view_title)
    public TextView viewTitle;
    @BindView(R.id.view_progress_bar)
    public ProgressBar viewProgressBar;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        initView();
    }

    public final void initView() {
        setContentView(R.layout.view_progress_dialog);
        ButterKnife.bind(this);

        setMaxProgress(100);
    }

    public void setMaxProgress(int maxProgress) {
        viewProgressBar.setMax(maxProgress);
    }

    /**
     * ProgressBar clamps the value to 0..max, so with the default max of 100 a value of 150 shows
     * a full bar.
     */
    public void setProgress(int progress) {
        viewProgressBar.setProgress(progress);
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        viewTitle.setText(title);
    }

}
