/*
 * A date picker pinned to the bottom of the screen that remembers the last confirmed date in year,
 * month and day, and puts it back into the picker each time it is shown. The fields start from the
 * picker's own initial date, change only when Confirm is pressed with a listener set, and are then
 * passed to onDateSelected. Cancel just closes the dialog, so a later show() restores the
 * previously confirmed date rather than whatever the user scrolled to.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.view.datepicker.date.DatePicker;

public class DatePickerDialog extends Dialog {

    public int year;
    public int month;
    public int day;
    @BindView(R.id.view_date_picker)
    public DatePicker viewDatePicker;

    public DatePickerListener listener;

    public DatePickerDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        initView(context);
    }

    public final void initView(Context context) {
        setContentView(R.layout.view_date_picker_dialog);
        ButterKnife.bind(this);

        // Seeds the fields so that the first show() passes the picker's own starting date back to
        // setDate.
        year = viewDatePicker.getYear();
        month = viewDatePicker.getMonth();
        day = viewDatePicker.getDay();
    }

    public void setListener(DatePickerListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.view_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.view_confirm)
    public void onConfirmClick() {
        dismiss();
        if (listener != null) {
            // These values are read after dismiss; dismissing hides the window but the picker
            // keeps its values. Confirming stores the picked values and reports them, and a later
            // reopen shows them again.
            year = viewDatePicker.getYear();
            month = viewDatePicker.getMonth();
            day = viewDatePicker.getDay();
            listener.onDateSelected(year, month, day);
        }
    }

    @Override
    public void show() {
        super.show();
        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        viewDatePicker.setDate(year, month, day, false);
    }

    public interface DatePickerListener {
        void onDateSelected(int year, int month, int day);
    }
}
