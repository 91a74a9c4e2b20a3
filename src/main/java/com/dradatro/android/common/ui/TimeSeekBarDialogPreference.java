/*
 * Dialog preference that picks one entry from a list of (int value, label) pairs with a seek bar
 * whose progress is the list index. Only the int value is persisted. Loading searches the list for
 * an exact match and falls back to defaultIndex. The list comes from setValuesAndLabels, which
 * must run before the dialog is bound because the bar's maximum is its size minus one. The chosen
 * label is shown in the dialog and as the summary.
 */
package com.dradatro.android.common.ui;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;


public class TimeSeekBarDialogPreference extends SeekBarDialogPreference implements SeekBar
        .OnSeekBarChangeListener {
    public static final int DEFAULT_VALUE = 0;

    private int defaultIndex = DEFAULT_VALUE;
    private SeekBar seekBar;
    private TextView description;
    private int selectedIndex;
    private final List<Pair<Integer,String>> valuesAndLabels = new ArrayList<>();

    public TimeSeekBarDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String getSelectedLabel() {
        if (valuesAndLabels.isEmpty()) {
            return "-";
        }
        return valuesAndLabels.get(selectedIndex).second;
    }

    private void loadSelectedIndex() {
        selectedIndex = defaultIndex;
        // With an empty list the fallback is DEFAULT_VALUE (0); otherwise it is the default
        // entry's value, so an unset store resolves to defaultIndex.
        Integer defaultValue = valuesAndLabels.isEmpty()
                ? DEFAULT_VALUE : valuesAndLabels.get(defaultIndex).first;
        Integer selectedValue = getPersistedInt(defaultValue);
        for (int i = 0; i < valuesAndLabels.size(); i++) {
            Integer value = valuesAndLabels.get(i).first;
            // Casting one side to int forces unboxing, so entries compare by number rather than by
            // Integer identity.
            if (value == (int) selectedValue) {
                selectedIndex = i;
                break;
            }
        }
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        seekBar = (SeekBar) view.findViewById(R.id.dialog_seekbar_seekbar);
        // With four entries the max is 3, covering indexes 0..3.
        seekBar.setMax(valuesAndLabels.size() - 1);

        description =
                (TextView) view.findViewById(R.id.dialog_seekbar_description);

        seekBar.setOnSeekBarChangeListener(this);

        // Re-reads the stored value on each bind, discarding any index left over from a cancelled
        // slide.
        loadSelectedIndex();
        seekBar.setProgress(selectedIndex);
        description.setText(getSelectedLabel());
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (positiveResult && shouldPersist()) {
            // The listener gets the index; on rejection the index is reloaded from storage before
            // the summary refresh, so the summary matches the stored value.
            if (this.callChangeListener(selectedIndex)) {
                persistInt(valuesAndLabels.get(selectedIndex).first);
            } else {
                loadSelectedIndex();
            }
            updateSummary();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Tracks every progress change, including the setProgress call during binding; only user
        // drags redraw the dialog text.
        selectedIndex = progress;
        if (fromUser) {
            updateValue();
        }
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        super.onSetInitialValue(restoreValue, defaultValue);
        loadSelectedIndex();
        updateSummary();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Copies the pairs into the owned list and resolves the stored value against them before
     * refreshing the summary.
     */
    public void setValuesAndLabels(List<Pair<Integer,String>> valuesAndLabels, int defaultIndex) {
        this.valuesAndLabels.clear();
        this.valuesAndLabels.addAll(valuesAndLabels);
        this.defaultIndex = defaultIndex;
        loadSelectedIndex();
        updateSummary();
    }

    public void updateSummary() {
        setSummary(getSelectedLabel());
    }

    public void updateValue() {
        description.setText(getSelectedLabel());
    }
}
