package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * A number picker that exposes its current value, its displayed labels and its text input, and
 * tells a {@link NumberPickerListener} when the user changes the value.
 */
public class NumberField extends NumberPicker {

    /**
     * Told when the picked value changes.
     */
    public interface NumberPickerListener {
        void onValueChanged();
    }

    /** The current value (an index into displayedValues when labels are set). */
    public int value;
    /** The labels shown in place of the numbers, or null. */
    public String[] displayedValues;
    /** The value chosen when a value to select is not among the labels. */
    public int defaultValue;
    /** The text field of the picker. */
    public EditText input;

    private NumberPickerListener listener;

    public NumberField(Context context) {
        super(context);
        init();
    }

    public NumberField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        input = findEditText(this);
        value = getValue();
        super.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value = newVal;
                if (listener != null) {
                    listener.onValueChanged();
                }
            }
        });
    }

    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnValueChangedListener(NumberPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setValue(int newValue) {
        super.setValue(newValue);
        value = getValue();
    }

    @Override
    public void setMinValue(int minValue) {
        super.setMinValue(minValue);
        value = getValue();
    }

    @Override
    public void setMaxValue(int maxValue) {
        super.setMaxValue(maxValue);
        value = getValue();
    }

    @Override
    public void setDisplayedValues(String[] values) {
        super.setDisplayedValues(values);
        displayedValues = values;
    }
}
