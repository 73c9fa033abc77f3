/*
 * Binds DatePickerDialog's DatePicker field and points the cancel and confirm views at
 * onCancelClick and onConfirmClick through debouncing listeners. The DatePicker lookup also checks
 * the view's type, so a mismatch throws while binding.
 */
package com.torveto.mall.app.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.datepicker.date.DatePicker;

public class DatePickerDialog_ViewBinding implements Unbinder {
  @UiThread
  public DatePickerDialog_ViewBinding(final DatePickerDialog target, View source) {
    View view;
    target.viewDatePicker = Utils.findRequiredViewAsType(source, R.id.view_date_picker, "field 'viewDatePicker'", DatePicker.class);
    view = Utils.findRequiredView(source, R.id.view_cancel, "method 'onCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    // Debouncing means a double tap cannot deliver onDateSelected twice for one press.
    view = Utils.findRequiredView(source, R.id.view_confirm, "method 'onConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
