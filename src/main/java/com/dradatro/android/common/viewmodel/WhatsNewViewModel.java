package com.dradatro.android.common.viewmodel;

/**
 * One page of the what's-new tour: title, text and picture resources, and an optional button
 * that opens a screen of the app.
 */
public class WhatsNewViewModel {

    private final int titleResId;
    private final int textResId;
    private final int imageResId;
    private final int buttonTextResId;
    private final Class<?> buttonTarget;

    public WhatsNewViewModel(int titleResId, int textResId, int imageResId) {
        this(titleResId, textResId, imageResId, 0, null);
    }

    public WhatsNewViewModel(int titleResId, int textResId, int imageResId, int buttonTextResId, Class<?> buttonTarget) {
        this.titleResId = titleResId;
        this.textResId = textResId;
        this.imageResId = imageResId;
        this.buttonTextResId = buttonTextResId;
        this.buttonTarget = buttonTarget;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getTextResId() {
        return textResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getButtonTextResId() {
        return buttonTextResId;
    }

    public Class<?> getButtonTarget() {
        return buttonTarget;
    }

    /** Whether the page shows a button. */
    public boolean hasButton() {
        return buttonTarget != null && buttonTextResId != 0;
    }
}
