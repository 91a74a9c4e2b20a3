/*
 * Alert dialog wrapping a DatePicker inflated from a layout. It opens on the given calendar date
 * and tints the day, month and year spinner dividers with the theme's primary color. The positive
 * button reports the picked date to an OnDateSetListener. The date is also written to and read
 * back from the dialog's saved-state Bundle.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import java.lang.reflect.Field;
import java.util.Calendar;

public final class SpinnerDatePickerDialog extends AlertDialog implements
        DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    public final DatePicker datePicker;
    /**
     * May be null. The set button then only closes the dialog.
     */
    private final DatePickerDialog.OnDateSetListener dateSetListener;

    public SpinnerDatePickerDialog(Context context,
                                   DatePickerDialog.OnDateSetListener listener,
                                   Calendar now, @StringRes int titleRes) {
        // The byte argument only picks the private constructor.
        this(context, listener, now, titleRes, (byte) 0);
    }

    private SpinnerDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, Calendar now, @StringRes int titleRes, byte ignored) {
        super(context, 0);
        this.dateSetListener = listener;
        Context dialogContext = this.getContext();
        // -1 and -2 are the positive and negative buttons. Only the positive one routes to
        // onClick. The negative one has no listener and just dismisses.
        this.setButton(-1, dialogContext.getText(R.string.picker_dialog_set_value_cta), this);
        this.setButton(-2, dialogContext.getText(R.string.cancel), (DialogInterface.OnClickListener) null);
        this.setIcon(0);
        this.setTitle(titleRes);
        // "layout_inflater" is the system inflater service. The view is inflated with no parent
        // and handed to setView.
        View view = ((LayoutInflater) dialogContext.getSystemService("layout_inflater"))
                .inflate(R.layout.dialog_simple_date_picker, null);
        this.setView(view);
        this.datePicker = (DatePicker) view.findViewById(R.id.dialog_simple_date_picker_picker);
        DatePicker picker = this.datePicker;
        Resources system = Resources.getSystem();
        // The spinner ids are looked up at runtime among the platform's own resources. If a
        // spinner is not found, findViewById gives null and tintDivider skips it.
        int dayId = system.getIdentifier("day", "id", "android");
        int monthId = system.getIdentifier("month", "id", "android");
        int yearId = system.getIdentifier("year", "id", "android");
        NumberPicker dayPicker = (NumberPicker) picker.findViewById(dayId);
        NumberPicker monthPicker = (NumberPicker) picker.findViewById(monthId);
        NumberPicker yearPicker = (NumberPicker) picker.findViewById(yearId);
        this.tintDivider(dayPicker);
        this.tintDivider(monthPicker);
        this.tintDivider(yearPicker);
        // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH. Passing this
        // registers onDateChanged.
        this.datePicker.init(now.get(1), now.get(2), now.get(5), this);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.dateSetListener != null) {
            // Clearing focus commits any text still being typed into a spinner before the date is
            // read.
            this.datePicker.clearFocus();
            this.dateSetListener.onDateSet(this.datePicker, this.datePicker.getYear(), this.datePicker.getMonth(), this.datePicker.getDayOfMonth());
        }
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int month, int day) {
        this.datePicker.init(year, month, day, null);
    }

    @Override
    public final Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        // The month is stored zero-based, as DatePicker returns it, and restored the same way.
        bundle.putInt("year", this.datePicker.getYear());
        bundle.putInt("month", this.datePicker.getMonth());
        bundle.putInt("day", this.datePicker.getDayOfMonth());
        return bundle;
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        int year = bundle.getInt("year");
        int month = bundle.getInt("month");
        int day = bundle.getInt("day");
        // Missing keys read as 0. Re-initializing registers this as the change listener again.
        this.datePicker.init(year, month, day, this);
    }

    // Tints the picker's private selection divider via reflection; failures are ignored
    private void tintDivider(NumberPicker picker) {
        if (picker != null) {
            try {
                // mSelectionDivider is a private field of the platform NumberPicker, so
                // setAccessible is needed before it can be written.
                Field selectionDividerField = picker.getClass().getDeclaredField("mSelectionDivider");
                selectionDividerField.setAccessible(true);
                TypedValue colorValue = new TypedValue();
                // With resolveRefs true, colorValue.data holds the final color value, not a
                // reference.
                getContext().getTheme().resolveAttribute(R.attr.colorPrimary, colorValue, true);
                selectionDividerField.set(picker, new ColorDrawable(colorValue.data));
                // The divider is only redrawn after invalidate.
                picker.invalidate();
            } catch (Exception e) {
            }
        }
    }
}
