/*
 * Combines an hour NumberPicker (0 to 24) with a minute NumberPicker whose two values display 00
 * and 30, each followed by a unit label. A change in either picker lands in onValueChange, which
 * reports getTime() to the NumberPickerListener set by setPickerSelector. setDefaultValue,
 * setHourStart and goneMinutePicker reshape the pickers for the form's modes.
 */
package com.lanlatro.epark.view.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Parking time picker of the road parking form: hours and half hours, reported in hours (1.5 for
 * one hour thirty).
 */
public class NumberPickerView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    private static final int MAX_HOURS = 24;
    private static final String[] MINUTES = {"00", "30"};

    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;
    private TextView mMinuteUnit;
    private NumberPickerListener mListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        mHourPicker = new NumberPicker(context);
        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(MAX_HOURS);
        mHourPicker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's text field from taking focus, so the value
        // changes only through the wheel.
        mHourPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mHourPicker.setOnValueChangedListener(this);

        mMinutePicker = new NumberPicker(context);
        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(MINUTES.length - 1);
        // Values 0 and 1 index MINUTES, so the wheel shows 00 and 30.
        mMinutePicker.setDisplayedValues(MINUTES);
        mMinutePicker.setWrapSelectorWheel(false);
        mMinutePicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mMinutePicker.setOnValueChangedListener(this);

        addView(mHourPicker);
        addView(unit("小时"));
        addView(mMinutePicker);
        mMinuteUnit = unit("分钟");
        addView(mMinuteUnit);
    }

    private TextView unit(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        // The padding is in raw pixels, not dp.
        tv.setPadding(8, 0, 16, 0);
        return tv;
    }

    public void setPickerSelector(NumberPickerListener listener) {
        mListener = listener;
    }

    /**
     * Half an hour.
     */
    public void setDefaultValue() {
        // The minimum goes back to zero first, undoing setHourStart, so that the value 0 is not
        // clamped up to 1.
        mHourPicker.setMinValue(0);
        mHourPicker.setValue(0);
        mMinutePicker.setValue(1);
    }

    /**
     * Whole hours only: the minutes wheel goes away and reads as zero.
     */
    public void goneMinutePicker() {
        mMinutePicker.setValue(0);
        mMinutePicker.setVisibility(GONE);
        mMinuteUnit.setVisibility(GONE);
    }

    /**
     * Hours start at one, so a whole-hour picker can't read zero.
     */
    public void setHourStart() {
        mHourPicker.setMinValue(1);
        mHourPicker.setValue(1);
    }

    /**
     * The picked time in hours.
     */
    public float getTime() {
        // A hidden minute wheel counts as zero; otherwise its text is parsed, so hour 1 with 30
        // minutes gives 1 + 30/60 = 1.5.
        float minutes = mMinutePicker.getVisibility() == VISIBLE ? Integer.parseInt(MINUTES[mMinutePicker.getValue()]) : 0;
        return mHourPicker.getValue() + minutes / 60f;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Called for both pickers; the listener gets the total time, not the value of the picker
        // that changed.
        if (mListener != null) {
            mListener.select(getTime());
        }
    }

    public interface NumberPickerListener {
        void select(float num);
    }
}
