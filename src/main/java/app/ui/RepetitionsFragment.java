/*
 * Editor step where the user picks sets and repetitions with two number pickers, shown inside a
 * host activity that must implement BrowserHost. Attaching registers the fragment with that host,
 * the OK button pops it, and unregisterFromObserver asks the host to hide it.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.dradatro.android.butttrainer.lite.R;

public final class RepetitionsFragment extends BaseFragment implements NumberField.NumberPickerListener, View.OnClickListener {
    /**
     * Labels for the reps picker; the picker's value is an index into this array, not the count,
     * so value 2 displays "15".
     */
    private static final String[] repetitionValues = new String[] {"5", "10", "15",
                                                                   "20", "25",
                                                                   "30", "40", "50", "60",  "70", "80", "90", "100"};
    public NumberField repsPicker;
    public NumberField setsPicker;

    public static RepetitionsFragment newInstance() {
        return new RepetitionsFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host fails at once, and the later casts of getActivity() to BrowserHost depend
        // on this check.
        if (activity instanceof BrowserHost)
            ((BrowserHost) activity).showFragment(this);
        else
            throw new AssertionError("Muast be attached to a FragmentObserver");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        final View view = inflater.inflate(R.layout.fragment_editor_repetitions, null);
        this.repsPicker = (NumberField) view.findViewById(R.id.new_workout_repetitons_rep);
        this.setsPicker = (NumberField) view.findViewById(R.id.new_workout_repetitons_sets);

        // Both pickers report value changes to this fragment.
        this.setsPicker.setOnValueChangedListener(this);
        this.repsPicker.setOnValueChangedListener(this);


        // Disable cursor on NumberPicker (so user cannot add value typing on screen)
        this.setsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        this.repsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // The sets picker's range and starting value are left to the helper, using these four
        // numbers.
        NumberPickerHelper.setupRange(setsPicker, 1, 10, 1, 3);
        repsPicker.setDisplayedValues(repetitionValues);
        repsPicker.setMinValue(0);
        // Index 0 to length - 1 (12) makes every label reachable.
        repsPicker.setMaxValue(repetitionValues.length - 1);
        repsPicker.setValue(2);
        
        view.findViewById(R.id.new_workout_repetitons_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onValueChanged() {
        ((BrowserHost) getActivity()).hideFragment(this);
    }

    @Override
    public final void onClick(View v) {
        ((BrowserHost) getActivity()).popFragment();
    }
}
