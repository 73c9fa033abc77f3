package com.torveto.mall.app.view.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import java.util.Calendar;

/**
 * Date picker of three wheels (year, month, day) side by side. It starts at today's date; month
 * is 1 to 12 and the day wheel follows the month's length (leap years included).
 */
public class DatePicker extends LinearLayout {

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        yearPicker = addWheel(context);
        monthPicker = addWheel(context);
        dayPicker = addWheel(context);

        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        yearPicker.setMinValue(year - 50);
        yearPicker.setMaxValue(year + 50);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);

        NumberPicker.OnValueChangeListener updateDays = (picker, oldVal, newVal) -> updateDayRange();
        yearPicker.setOnValueChangedListener(updateDays);
        monthPicker.setOnValueChangedListener(updateDays);

        setDate(year, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), false);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Keeps the day wheel within the selected month's length.
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDay() {
        return dayPicker.getValue();
    }

    /**
     * Moves the wheels to the date (month 1 to 12). The wheels jump to it; smoothScroll is
     * accepted for the callers' sake, NumberPicker having no animated jump to a value.
     */
    public void setDate(int year, int month, int day, boolean smoothScroll) {
        if (year < yearPicker.getMinValue()) yearPicker.setMinValue(year);
        if (year > yearPicker.getMaxValue()) yearPicker.setMaxValue(year);
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        updateDayRange();
        dayPicker.setValue(day);
    }
}
