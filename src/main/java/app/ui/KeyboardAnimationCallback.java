/*
 * Reacts to show, hide, start and stop events for the workout edit screen. Show hides the soft
 * keyboard, restores the bottom bar and refreshes the layout, while hide slides the bar away.
 * Start and stop turn the shadow holder's shadow and its tint off or on.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.inputmethod.InputMethodManager;

final class KeyboardAnimationCallback implements ExtendedCallbacks {
    private final WorkoutEditActivity activity;

    KeyboardAnimationCallback(WorkoutEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.inputView.getWindowToken(), 2);
        this.activity.bottomBar.animate().translationY(0.0f);
        this.activity.updateLayout();
    }

    @Override
    public final void onHide() {
        // Shifting by the bar's own height moves it fully below its laid-out position.
        this.activity.bottomBar.animate().translationY((float) this.activity.bottomBar.getHeight());
        WorkoutEditActivity.access$4500(this.activity, this.activity.getResources().getColor(com.dradatro.android.voicefeedback.R.color.text_color_primary));
    }

    @Override
    public final void onStart() {
        this.activity.shadowHolder.shadow.paint.setColorFilter(null);
        this.activity.shadowHolder.setShadowVisible(false);
        WorkoutEditActivity.access$4500(this.activity, this.activity.getResources().getColor(com.dradatro.android.voicefeedback.R.color.text_color_primary));
    }

    @Override
    public final void onStop() {
        // SRC_ATOP tints only the shadow's painted pixels, keeping its shape.
        this.activity.shadowHolder.shadow.paint.setColorFilter(new PorterDuffColorFilter(-1996554240, PorterDuff.Mode.SRC_ATOP));
        this.activity.shadowHolder.setShadowVisible(true);
        WorkoutEditActivity.access$4500(this.activity, -65536);
    }

    @Override
    public final void onReset() {
    }
}
