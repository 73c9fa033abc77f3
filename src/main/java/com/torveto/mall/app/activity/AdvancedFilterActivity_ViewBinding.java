/*
 * Wires AdvancedFilterActivity to its layout: the group container goes into its field, and the
 * reset, confirm and outside views each call their handler on the activity. The constructor keeps
 * the three clickable views so that unbind can remove their listeners. unbind also nulls the
 * container field and the target, so a second call throws.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the group container and the three click targets of AdvancedFilterActivity.
 */
public class AdvancedFilterActivity_ViewBinding implements Unbinder {
    private AdvancedFilterActivity target;

    private View viewReset;
    private View viewConfirm;
    private View viewOutside;

    @UiThread
    public AdvancedFilterActivity_ViewBinding(AdvancedFilterActivity target, View source) {
        this.target = target;
        target.viewGroupLayout = Utils.findRequiredViewAsType(source, R.id.view_group_layout, "field 'viewGroupLayout'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.view_reset, "method 'onResetClick'");
        viewReset = view;
        // ButterKnife's debouncing listener ignores further clicks on bound views until the
        // current click has been handled, so a quick double tap on confirm does not call
        // onConfirmClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResetClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_confirm, "method 'onConfirmClick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_outside, "method 'onOutsideClick'");
        viewOutside = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOutsideClick();
            }
        });
    }

    @Override
    public void unbind() {
        AdvancedFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewGroupLayout = null;

        // Removing the listeners releases the references to the activity that they hold through
        // target.
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewOutside.setOnClickListener(null);
        viewOutside = null;
    }
}
