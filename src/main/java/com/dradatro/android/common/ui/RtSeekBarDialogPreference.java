/*
 * Dialog preference storing an integer chosen with a seek bar. The value is shown as a number with
 * a suffix or, after setValues, as a string from an explicit list. The stored integer is minValue
 * plus the bar's progress. In list mode, position 0 means zero and position k shows the k-th
 * string, so the bar's maximum equals the list size. Zero can be shown as a separate deactivated
 * text. Text updates in the dialog while dragging, and in the summary after setters, the initial
 * load and confirmed closes.
 */
package com.dradatro.android.common.ui;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class RtSeekBarDialogPreference extends SeekBarDialogPreference implements SeekBar
.OnSeekBarChangeListener {
    public static final int DEFAULT_VALUE = 0;

    private int currentValue;
    private TextView description;
    private int maxValue;
    private int minValue;
    private SeekBar seekBar;
    private String suffix;
    private final List<String> values = new ArrayList<String>();
    private String deactivatedString;

    public RtSeekBarDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        minValue = 0;
        maxValue = 100;
        // The bar range comes from the max attribute in the android namespace, 100 when the
        // attribute is absent.
        maxValue = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "max", 100);
    }

    private String getDisplayText() {
        // Example: with values {"5","10"} and suffix "min", a current value of 2 gives "10 min",
        // and 0 gives "0 min" unless a deactivated text is set. The list lookup uses
        // currentValue-1 directly, without minValue.
        if (currentValue==0 && deactivatedString!=null)
            return deactivatedString;
        else if (values.isEmpty() || currentValue == 0)
            return currentValue + " " + suffix;
        else
            return values.get((currentValue-1)) + " " + suffix;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        seekBar = (SeekBar) view.findViewById(R.id.dialog_seekbar_seekbar);
        // In list mode an extra position 0 precedes the entries, so the maximum is the list size
        // rather than size-1.
        if(!values.isEmpty())
            seekBar.setMax(values.size());
        else
            seekBar.setMax(maxValue - minValue);
        description = (TextView) view.findViewById(R.id.dialog_seekbar_description);
        seekBar.setOnSeekBarChangeListener(this);
        if(shouldPersist())
            currentValue = getPersistedInt(DEFAULT_VALUE);
        else
            currentValue = DEFAULT_VALUE;

        // Turns the stored value back into a bar position by subtracting minValue; with min 5 and
        // stored 8, progress is 3.
        seekBar.setProgress(currentValue - minValue);
        description.setText(getDisplayText());
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if ((!positiveResult) || (!shouldPersist()))
            return;

        // On rejection nothing is persisted and the summary is left as it was, while currentValue
        // keeps the slid value until the next bind or initial load.
        if (!this.callChangeListener(currentValue))
            return;
        persistInt(currentValue);
        updateSummary();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Inverse of the offset used when binding: position plus minValue gives the value.
        this.currentValue = minValue + progress;
        if(fromUser)
            updateValue();
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        super.onSetInitialValue(restoreValue, defaultValue);
        // Both the non-restore path and an empty store yield DEFAULT_VALUE (0); the defaultValue
        // argument is not read here.
        if ((restoreValue) && (shouldPersist()))
            currentValue = getPersistedInt(DEFAULT_VALUE);
        else
            currentValue = DEFAULT_VALUE;
        updateSummary();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * sets string to be displayed when value is zero
     */
    public void setDeactivatedString(String deactivatedString) {
        this.deactivatedString = deactivatedString;
        updateSummary();
    }

    /**
     * sets the minimal value of the seek bar. Default is 0.
     */
    public void setMinValue(int minValue) {
        // Takes effect on later binds and slides only; the summary is not refreshed here.
        this.minValue = minValue;
    }

    /**
     * sets a suffix for the displayed value.
     */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
        updateSummary();
    }

    /**
     * if you want to set explicit values for the user to choose from. overwrites the max
     * value.
     */
    public void setValues(String... values) {
        this.values.clear();
        // A null or empty array leaves the list cleared, which switches back to numeric display,
        // and returns before the summary refresh.
        if (values == null || values.length == 0) return;

        this.values.addAll(Arrays.asList(values));
        // Updates an already-bound bar so an open dialog picks up the new range.
        if (seekBar != null)
            this.seekBar.setMax(values.length);
        updateSummary();
    }

    public void updateSummary() {
        setSummary(getDisplayText());
    }

    public void updateValue() {
        description.setText(getDisplayText());
    }
}
