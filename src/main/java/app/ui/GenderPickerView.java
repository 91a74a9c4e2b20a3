/*
 * Compound view with two gender toggles. It inflates its layout through data binding and hands
 * itself to the binding, so button clicks call onMaleClicked or onFemaleClicked, which record "M"
 * or "F" in selectedGender. Selecting a side tints its icon and caption with that side's color and
 * resets the other side to its plain icon and the unselected color. An error flag shows or hides
 * the binding's toolbar view. Both the selection and the flag are saved to and restored from a
 * Bundle.
 */
package app.ui;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class GenderPickerView extends RelativeLayout {
    public static final int FEMALE_COLOR_RES;
    public static final int MALE_COLOR_RES;

    static {
        MALE_COLOR_RES = R.color.bikini_blue;
        FEMALE_COLOR_RES = R.color.cheering_cherry;
    }

    /**
     * Stays null until a side is chosen or restored.
     */
    public String selectedGender;
    public interface OnGenderChangedListener {
    }
    private int femaleColor;
    private Drawable femaleIconDrawable;
    private String femaleValue = "F";
    private OnGenderChangedListener genderListener;
    private GenderPickerBinding binding;
    private int maleColor;
    private Drawable maleIconDrawable;
    private String maleValue = "M";
    /**
     * Read from the male caption's text color right after inflation.
     */
    private int unselectedColor;
    private boolean errorShown;

    public GenderPickerView(Context context) {
        super(context);
        // Each constructor must call initViews, because every other method uses binding.
        initViews();
    }

    public GenderPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public GenderPickerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }

    public void onMaleClicked(View view) {
        // Picking a side always clears the error.
        setError(false);
        selectedGender = maleValue;
        // The icon is mutated and tinted only once, then cached, so the color filter is not shared
        // with other uses of the same drawable. Later calls reuse the tinted copy.
        if (maleIconDrawable == null) {
            maleIconDrawable = binding.maleIcon.getDrawable().mutate();
            maleIconDrawable.setColorFilter(maleColor, PorterDuff.Mode.SRC_ATOP);
        }
        binding.maleIcon.setImageDrawable(maleIconDrawable);
        binding.maleCaption.setTextColor(maleColor);
        // Setting the resource again replaces the other side's tinted copy with the untinted icon.
        binding.femaleIcon.setImageResource(R.drawable.ic_toggle_gender_female);
        binding.femaleCaption.setTextColor(unselectedColor);
    }

    public void onFemaleClicked(View view) {
        setError(false);
        selectedGender = femaleValue;
        if (femaleIconDrawable == null) {
            femaleIconDrawable = binding.femaleIcon.getDrawable().mutate();
            femaleIconDrawable.setColorFilter(femaleColor, PorterDuff.Mode.SRC_ATOP);
        }
        binding.femaleIcon.setImageDrawable(femaleIconDrawable);
        binding.femaleCaption.setTextColor(femaleColor);
        binding.maleIcon.setImageResource(R.drawable.ic_toggle_gender_male);
        binding.maleCaption.setTextColor(unselectedColor);
    }

    public void setOnGenderChangedListener(OnGenderChangedListener onGenderChangedListener) {
        genderListener = onGenderChangedListener;
    }

    public void setError(boolean shown) {
        errorShown = shown;
        binding.toolbar.setVisibility(shown ? VISIBLE : GONE);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under "superState" so restore can hand it back to
        // RelativeLayout.
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putString("selectedGender", selectedGender);
        bundle.putBoolean("errorShown", errorShown);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Any state that is not a Bundle goes straight to the superclass.
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            selectedGender = bundle.getString("selectedGender");
            errorShown = bundle.getBoolean("errorShown");
            // Selection is restored before the error flag, because selecting a side calls
            // setError(false). The saved flag is then applied last.
            setSelectedValue(selectedGender);
            setError(errorShown);
            parcelable = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(parcelable);
    }

    public void setSelectedValue(String value) {
        // Null resets both sides to the unselected look without touching selectedGender. Values
        // other than m or f, in any case, are ignored.
        if (value == null) {
            binding.maleIcon.setImageResource(R.drawable.ic_toggle_gender_male);
            binding.maleCaption.setTextColor(unselectedColor);
            binding.femaleIcon.setImageResource(R.drawable.ic_toggle_gender_female);
            binding.femaleCaption.setTextColor(unselectedColor);
        } else if (value.equalsIgnoreCase("m")) {
            // The click handlers never read their View argument, so null is passed.
            onMaleClicked(null);
        } else if (value.equalsIgnoreCase("f")) {
            onFemaleClicked(null);
        }
    }

    private void initViews() {
        // attachToParent is true, so the inflated layout becomes a child of this view.
        binding = (GenderPickerBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_gender_picker, this, true);
        // The binding attaches its click listeners on its next bind pass.
        binding.setGenderPicker(this);
        maleColor = ContextCompat.getColor(getContext(), MALE_COLOR_RES);
        femaleColor = ContextCompat.getColor(getContext(), FEMALE_COLOR_RES);
        // Must run after inflation, so it captures the layout's default caption color.
        unselectedColor = binding.maleCaption.getCurrentTextColor();
    }
}
