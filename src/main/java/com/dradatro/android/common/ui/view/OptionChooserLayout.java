/*
 * A row of options that collapses to the one chosen. Clicking an option slides it to the
 * container's start, shrinks the other icons, fades in its label and shows a clear button;
 * clearing reverses this. onFinishInflate finds the container, label and clear button by id.
 * onClick treats any view whose tag is an OptionHolder as an option. selectedHolder and
 * selectedOption change together. Once widths are known, onLayout or onSizeChanged applies the
 * initial state once without animation. Callback2 hears about selections and clears.
 */
package com.dradatro.android.common.ui.view;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.Interpolators;

import java.util.List;

public class OptionChooserLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Scanned on each state change; only children tagged with an OptionHolder count as options.
     */
    private ViewGroup optionsContainer;
    private List<Option> options;
    private TextView selectedText;
    private View clearButton;
    private OptionHolder selectedHolder;
    private Option selectedOption;
    private Callback2 callback;
    /**
     * Set on the first successful initializeSelection; later layouts do not reapply the state.
     */
    private boolean initialized;

    public OptionChooserLayout(Context context) {
        super(context);
    }

    public OptionChooserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionChooserLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs real widths, because offsets come from getLeft(). It also waits until the selected
     * view has been laid out. Both onLayout and onSizeChanged call it, and the first call that
     * passes the checks wins.
     */
    private void initializeSelection() {
        if (getWidth() != 0 && options != null) {
            if (selectedHolder != null && selectedHolder.view.getWidth() == 0) {
                return;
            }

            if (initialized) {
                return;
            }

            initialized = true;

            if (selectedHolder == null) {
                resetOptionViews(false);
            }
            else {
                selectHolder(selectedHolder, false);
            }
        }
    }

    /**
     * Staggers the icons 100ms apart. The counter also advances for the selected holder, so it
     * counts every option: with A, B (selected) and C, A starts at 0ms and C at 200ms.
     */
    private void animateToSelected(int childCount) {
        int animationDelayMultiplier = 0;
        for (int i = 0; i < childCount; ++i) {
            Object tag = optionsContainer.getChildAt(i).getTag();
            if (tag instanceof OptionHolder) {
                final OptionHolder holder = (OptionHolder) tag;
                holder.view.setEnabled(true);
                if (holder.equals(selectedHolder)) {
                    holder.view.animate()
                            .translationX(0f)
                            .setDuration(300)
                            .alpha(1f)
                            .setStartDelay(0)
                            .setInterpolator(Interpolators.defaultInterpolator())
                            .start();
                }
                else {
                    holder.icon.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .alpha(1f)
                            .setDuration(300)
                            .setStartDelay(100 * animationDelayMultiplier)
                            .setInterpolator(Interpolators.defaultInterpolator())
                            .start();
                }
                ++animationDelayMultiplier;
            }
        }
        // The label fades out quickly (100ms) while the options return.
        selectedText.animate()
                .alpha(0f)
                .setDuration(100)
                .setStartDelay(0)
                .setInterpolator(Interpolators.defaultInterpolator()).start();

        clearButton.animate()
                .rotation(60f)
                .alpha(0f)
                .setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        clearButton.setVisibility(INVISIBLE);
                    }
                })
                .start();
    }

    private void resetHolder(OptionHolder holder, boolean isSelected) {
        if (isSelected) {
            // The distance from the container's left padding to the option. Translating by -dX
            // moves the option to the start; for example, left 200 with padding 16 gives -184.
            int dX = holder.view.getLeft() - optionsContainer.getPaddingLeft();
            holder.icon.setScaleY(1f);
            holder.icon.setScaleX(1f);
            holder.view.setTranslationX(-dX);

            // The non-animated equivalent of collapseHolder's final values.
            selectedText.setTranslationX(0f);
            selectedText.setAlpha(1f);

            clearButton.setVisibility(VISIBLE);
            clearButton.setRotation(0f);
            clearButton.setAlpha(1f);
        }
        else {
            // Unselected icons are hidden by scaling to zero, not by changing visibility, so the
            // layout positions stay the same.
            holder.icon.setScaleX(0f);
            holder.icon.setScaleY(0f);
        }
    }

    private void animateSelectionOut(boolean animation) {
        if (selectedHolder == null) {
            return;
        }

        final int childCount = optionsContainer.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            Object tag = optionsContainer.getChildAt(i).getTag();
            if (tag instanceof OptionHolder) {
                OptionHolder holder = (OptionHolder) tag;
                // Every option, the selected one included, is disabled while collapsed, so the
                // clear button is the only way back.
                holder.view.setEnabled(false);
                if (holder != selectedHolder) {
                    if (animation) {
                        collapseHolder(holder, false);
                    }
                    else {
                        resetHolder(holder, false);
                    }
                }
            }
        }

        if (animation) {
            collapseHolder(selectedHolder, true);
        }
        else {
            resetHolder(selectedHolder, true);
        }
    }

    private void collapseHolder(OptionHolder holder, boolean selected) {
        if (selected) {
            int dX = holder.view.getLeft() - optionsContainer.getPaddingLeft();
            // Cancelling first lets the new translation start from the current value if
            // animateToSelected is still running.
            holder.view.animate().cancel();
            holder.view.animate()
                    .translationX(-dX)
                    .setDuration(700)
                    .setStartDelay(0)
                    .setInterpolator(Interpolators.defaultInterpolator())
                    .start();

            // The label starts shifted right by the same distance and slides to 0 as the option
            // moves left.
            selectedText.setTranslationX(dX);
            selectedText.setAlpha(0f);
            selectedText.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(700)
                    .setStartDelay(100)
                    .setInterpolator(Interpolators.defaultInterpolator())
                    .start();

            clearButton.setVisibility(VISIBLE);
            clearButton.setRotation(-60f);
            clearButton.setAlpha(0f);
            // Replacing the pending end action from animateToSelected keeps it from hiding the
            // button after it has been made visible here.
            clearButton.animate().withEndAction(null).cancel();
            clearButton.animate()
                    .withEndAction(null)
                    .rotation(0f)
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(null)
                    .start();
        }
        else {
            holder.icon.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(300)
                    .setStartDelay(0)
                    .setInterpolator(Interpolators.defaultInterpolator())
                    .start();
        }
    }

    private void resetOptionViews(boolean animation) {
        final int childCount = optionsContainer.getChildCount();

        if (selectedHolder != null) {
            // Restores the normal icon on the previously selected holder, which depends on
            // selectedOption being set together with selectedHolder.
            selectedHolder.icon.setImageResource(selectedOption.iconRes);
        }

        if (animation) {
            animateToSelected(childCount);
        }
        else {
            for (int i = 0; i < childCount; ++i) {
                Object tag = optionsContainer.getChildAt(i).getTag();
                if (tag instanceof OptionHolder) {
                    OptionHolder holder = (OptionHolder) tag;
                    holder.view.setEnabled(true);
                    holder.icon.setScaleX(1f);
                    holder.icon.setScaleY(1f);
                    holder.view.setTranslationX(0f);
                }
            }
            // The non-animated end state of animateToSelected.
            selectedText.setAlpha(0f);

            clearButton.setAlpha(0f);
            clearButton.setRotation(60f);
            clearButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * The fields are set first, because animateSelectionOut and the methods it calls read
     * selectedHolder.
     */
    private void selectHolder(OptionHolder holder, boolean animation) {
        selectedHolder = holder;
        // Reads the holder's option, so each holder must carry a non-null Option.
        selectedOption = selectedHolder.option;

        selectedText.setText(selectedOption.textRes);
        selectedHolder.icon.setImageResource(selectedOption.selectedIconRes);

        clearButton.setEnabled(true);

        animateSelectionOut(animation);
    }

    public Option getSelectedOption() {
        return selectedOption;
    }

    public OptionHolder getSelectedOptionViewHolder() {
        return selectedHolder;
    }

    @Override
    public void onClick(View view) {
        if (view == clearButton) {
            if (selectedHolder != null) {
                // This runs before the fields are cleared, because resetOptionViews uses them to
                // restore the icon and pick which holder slides back.
                resetOptionViews(true);
            }
            // onClear still fires when nothing was selected.
            selectedOption = null;
            selectedHolder = null;

            clearButton.setEnabled(false);

            if (callback != null) {
                callback.onClear();
            }
        }
        else {
            Object tag = view.getTag();
            if (tag instanceof OptionHolder) {
                selectHolder((OptionHolder) tag, true);

                if (callback != null) {
                    // Called after selectHolder, so selectedOption is already the clicked option.
                    callback.onOptionSelected(selectedOption.value);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        optionsContainer = (ViewGroup) findViewById(R.id.view_option_chooser_options_container);
        selectedText = (TextView) findViewById(R.id.view_option_chooser_selected_text);
        clearButton = findViewById(R.id.view_option_chooser_clear);

        // Only the clear button is registered here; option views reach onClick only if they
        // register this layout themselves.
        clearButton.setOnClickListener(this);

        // The label and clear button start hidden until something is selected.
        clearButton.setAlpha(0f);
        selectedText.setAlpha(0f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        initializeSelection();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        initializeSelection();
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Plain data: the label, the normal and selected icons, and the value passed to
     * onOptionSelected.
     */
    public static class Option {
        public @StringRes int textRes;
        public @DrawableRes int iconRes;
        public @DrawableRes int selectedIconRes;
        public int value;
    }

    public static interface Callback2 {
        public void onOptionSelected(int value);

        public void onClear();
    }

    /**
     * Ties an option's view and icon to its Option; onClick expects it as the view's tag.
     */
    public static class OptionHolder {
        public View view;
        public ImageView icon;

        private Option option;
    }
}
