/*
 * Wires CollegeSearchFilterActivity's annotated view fields and click handlers to views in its
 * layout, and undoes that wiring on unbind. The constructor looks up the two titles and the two
 * grids by id. It then attaches click listeners that call onResetClick, onConfirmClick and
 * onOutsideClick, and it keeps those three views so unbind can detach them. ButterKnife.bind(this)
 * in the activity's onCreate creates it after setContentView.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollegeSearchFilterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private CollegeSearchFilterActivity target;

    private View viewReset;
    private View viewConfirm;
    private View viewOutside;

    @UiThread
    public CollegeSearchFilterActivity_ViewBinding(CollegeSearchFilterActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and it
        // names the field in the message.
        target.viewCategoryTitle = Utils.findRequiredViewAsType(source, R.id.view_category_title, "field 'viewCategoryTitle'", TextView.class);
        target.viewCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.view_category_recycler, "field 'viewCategoryRecycler'", RecyclerView.class);
        target.viewScopeTitle = Utils.findRequiredViewAsType(source, R.id.view_scope_title, "field 'viewScopeTitle'", TextView.class);
        target.viewScopeRecycler = Utils.findRequiredViewAsType(source, R.id.view_scope_recycler, "field 'viewScopeRecycler'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.view_reset, "method 'onResetClick'");
        viewReset = view;
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself
        // on the main thread, so a quick double tap does not run a handler twice.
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
        CollegeSearchFilterActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewCategoryTitle = null;
        target.viewCategoryRecycler = null;
        target.viewScopeTitle = null;
        target.viewScopeRecycler = null;

        // Listeners are removed so the views no longer hold a path back to the activity.
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewOutside.setOnClickListener(null);
        viewOutside = null;
    }
}
