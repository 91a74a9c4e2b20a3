/*
 * Shows a clickable row with a title, a value and an error line, all held as data-binding
 * variables of the inflated layout. Theme colours are resolved once in the constructor. setValue
 * picks the value colour from them and, when asked, shows the error whenever the value is empty,
 * while setErrorVisible switches the error and the divider colour together. Title, value and error
 * flag survive recreation through a Bundle that nests the super state.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class ValuePickerView extends RelativeLayout {
    @ColorInt
    private int secondaryTextColor;
    private ValueBinding binding;
    @ColorInt
    private int tertiaryTextColor;
    @ColorInt
    private int errorColor;
    @ColorInt
    private int dividerColor;

    public ValuePickerView(Context context) {
        this(context, null);
    }

    public ValuePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValuePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = (ValueBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_value_picker, this, true);

        TypedArray array = getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        // A theme without selectableItemBackground yields 0, and setBackgroundResource(0) leaves
        // the view with no background.
        int backgroundResId = array.getResourceId(0, 0);
        array.recycle();
        setBackgroundResource(backgroundResId);
        setClickable(true);

        TypedValue textColorSecondary = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.textColorSecondary, textColorSecondary, true);
        // Colours are taken as raw TypedValue data at construction, so later theme changes do not
        // reach these fields.
        secondaryTextColor = textColorSecondary.data;

        TypedValue textColorTertiary = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.textColorTertiary, textColorTertiary, true);
        tertiaryTextColor = textColorTertiary.data;

        TypedValue errorTextColor = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.colorRedRed, errorTextColor, true);
        errorColor = errorTextColor.data;

        TypedValue dividerColorTypedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.dividerColor, dividerColorTypedValue, true);
        dividerColor = dividerColorTypedValue.data;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RtValuePicker, defStyleAttr, 0);
        setTitle(typedArray.getString(R.styleable.RtValuePicker_rtvpTitle));
        setValue(typedArray.getString(R.styleable.RtValuePicker_rtvpValue));
        setErrorText(typedArray.getString(R.styleable.RtValuePicker_rtvpErrorText));
        typedArray.recycle();
        // This is needed because setValue, given a missing or empty rtvpValue, has already shown
        // the error. The view therefore always starts with the error hidden.
        setErrorVisible(false);
    }

    public void setTitle(String title) {
        binding.setSecondaryText(title);
    }

    public void setValue(String value, boolean hasError) {
        // An empty value with error checking uses the secondary colour. A non-empty value, or any
        // value with hasError false, uses the tertiary colour.
        binding.subtitle.setTextColor(TextUtils.isEmpty(value) && hasError ? secondaryTextColor : tertiaryTextColor);
        binding.setPrimaryText(value);
        // With hasError false, the error's current visibility is left as it was.
        if (hasError) {
            setErrorVisible(TextUtils.isEmpty(value));
        }
    }

    public void setValue(String value) {
        setValue(value, true);
    }

    public void setErrorText(String errorText) {
        binding.setTitleText(errorText);
    }

    public void setErrorVisible(boolean visible) {
        binding.setVisible(visible);
        binding.divider.setBackgroundColor(visible ? errorColor : dividerColor);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        // The error text itself is not saved, only whether the error was showing.
        bundle.putBoolean("errorShown", binding.getVisible());
        bundle.putString("title", binding.getSecondaryText());
        bundle.putString("value", binding.getPrimaryText());

        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            setTitle(bundle.getString("title"));
            // setValue may turn the error on for an empty value, so the saved flag is applied
            // after it to restore exactly what was shown.
            setValue(bundle.getString("value"));
            setErrorVisible(bundle.getBoolean("errorShown"));
            // The nested super state is unwrapped before calling super, which expects the state it
            // produced; any other Parcelable is passed through unchanged.
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setTitleTextInternal(String title) {
        setTitle(title);
        // Besides the binding variable, the text is written straight onto the view, since binding
        // variable changes reach views only when pending bindings execute.
        binding.subtitle.setText(title);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setValueTextInternal(String value) {
        setValue(value);
        binding.primaryLabel.setText(value);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setErrorTextInternal(String error) {
        setErrorText(error);
        binding.title.setText(error);
    }
}
