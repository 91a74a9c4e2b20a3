/*
 * Dialog preference that lets the user pick one entry from a list of float values by sliding a
 * seek bar over their indexes. The chosen entry's label shows in the dialog and as the summary.
 * The seek bar position is the list index, but only the chosen float is persisted, so each load
 * maps the stored float back to an index by searching the list. The list has to be supplied
 * through setValuesAndLabels before the dialog is bound, because the bar's maximum comes from its
 * size.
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


public class DistanceSeekBarDialogPreference extends SeekBarDialogPreference implements SeekBar
.OnSeekBarChangeListener {
    public static final int DEFAULT_VALUE = 0;

    private int defaultIndex = DEFAULT_VALUE;
    private SeekBar seekBar;
    private TextView description;
    private int selectedIndex;
    /**
     * Ordered (value, label) pairs; seek bar progress i selects entry i, whose label is shown and
     * whose float is stored.
     */
    private final List<Pair<Float,String>> valuesAndLabels = new ArrayList<>();

    public DistanceSeekBarDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts at defaultIndex and keeps it when no entry lies within the tolerance of the persisted
     * float.
     */
    private void loadSelectedIndex() {
        selectedIndex = defaultIndex;
        // With nothing stored yet, the default entry's own value is read back, so it matches at
        // defaultIndex; with an empty list the fallback is 1.0.
        float selectedValue = getPersistedFloat(valuesAndLabels.isEmpty() ? 1.0f : valuesAndLabels.get(defaultIndex).first);
        for ( int i = 0; i < valuesAndLabels.size(); i++ ) {
            float value = valuesAndLabels.get( i ).first;
            // persisted floats are matched with a small tolerance
            boolean matches = Math.abs( value - selectedValue ) < 0.0001f;
            if ( matches ) {
                selectedIndex = i;
                break;
            }
        }
    }

    private String getSelectedLabel() {
        if ( valuesAndLabels.isEmpty() ) {
            return "-";
        }
        return valuesAndLabels.get( selectedIndex ).second;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView( view );

        seekBar = (SeekBar) view.findViewById( R.id.dialog_seekbar_seekbar );
        // Max is size minus one so progress covers indexes 0..size-1; three entries give a max of
        // 2.
        seekBar.setMax( valuesAndLabels.size() - 1 );

        description =
                (TextView) view.findViewById( R.id.dialog_seekbar_description );

        seekBar.setOnSeekBarChangeListener( this );

        // Reloads from storage on each bind, so a slide from a cancelled dialog is not carried
        // into the next opening.
        loadSelectedIndex();
        seekBar.setProgress( selectedIndex );
        description.setText( getSelectedLabel() );
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed( positiveResult );

        if ( positiveResult && shouldPersist() ) {
            // The listener receives the index rather than the float; if it rejects it, the index
            // is re-read from storage so the summary matches what is stored.
            if ( this.callChangeListener( selectedIndex ) ) {
                persistFloat( valuesAndLabels.get( selectedIndex ).first );
            } else {
                loadSelectedIndex();
            }
            updateSummary();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The index follows every progress change, including the setProgress call during binding;
        // only user drags redraw the dialog text.
        selectedIndex = progress;
        if ( fromUser ) {
            updateValue();
        }
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        super.onSetInitialValue( restoreValue, defaultValue );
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
     * Copies the given pairs into the owned list, then resolves the persisted float against the
     * new list and refreshes the summary.
     */
    public void setValuesAndLabels(List<Pair<Float,String>> valuesAndLabels, int defaultIndex) {
        this.valuesAndLabels.clear();
        this.valuesAndLabels.addAll( valuesAndLabels );
        this.defaultIndex = defaultIndex;
        loadSelectedIndex();
        updateSummary();
    }

    public void updateSummary() {
        setSummary( getSelectedLabel() );
    }

    public void updateValue() {
        description.setText( getSelectedLabel() );
    }
}
