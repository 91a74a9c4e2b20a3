package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment with a number picker and an OK button, driven through its BrowserHost activity.
 * Attaching registers it with the host through showFragment. A change of the picker value hides it
 * through hideFragment, and OK pops it through popFragment.
 */
public final class PausePickerFragment extends BaseFragment implements NumberField.NumberPickerListener, View.OnClickListener {
    public int restTime = 1;
    public NumberField restPicker;
    private View rootView;

    public static PausePickerFragment newInstance() {
        return new PausePickerFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BrowserHost) {
            ((BrowserHost) activity).showFragment(this);
            return;
        }
        // Any other host fails at attach time. This matters because both callbacks below cast
        // getActivity() to BrowserHost.
        throw new AssertionError("Must be attached to a FragmentObserver");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated fresh each time, without attaching it to the container.
        this.rootView = inflater.inflate(com.dradatro.android.butttrainer.lite.R.layout.fragment_editor_pause, container, false);
        this.restPicker = (NumberField) this.rootView.findViewById(com.dradatro.android.butttrainer.lite.R.id.new_workout_pause_time);
        // Registering this fragment as the listener is what routes value changes to
        // onValueChanged.
        this.restPicker.setOnValueChangedListener(this);
        this.restPicker.setDescendantFocusability(393216);
        NumberPickerHelper.setupRange(this.restPicker, 15, 180, 5, 30);
        this.rootView.findViewById(com.dradatro.android.butttrainer.lite.R.id.new_workout_pause_ok).setOnClickListener(this);
        return this.rootView;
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
