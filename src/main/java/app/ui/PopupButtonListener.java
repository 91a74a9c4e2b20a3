/*
 * Shared click handler for the alert buttons that DialogBuilder creates. It uses the clicked
 * view's id to choose the positive, negative or neutral callback. Each callback is optional, and a
 * null one makes that button's click do nothing.
 */
package app.ui;

import android.view.View;

final class PopupButtonListener implements View.OnClickListener {
    private final DialogBuilder dialog;
    private final DialogBuilder.ButtonCallback positive;
    private final DialogBuilder.DiscardCallback negative;
    private final DialogBuilder.OnNeutralClickListener neutral;

    /**
     * Copies the fields into locals first. Ids that match none of the three buttons are ignored.
     */
    @Override
    public final void onClick(View v) {
        final DialogBuilder d = dialog;
        final DialogBuilder.ButtonCallback c1 = positive;
        final DialogBuilder.DiscardCallback c2 = negative;
        final DialogBuilder.OnNeutralClickListener c3 = neutral;
        // The positive and negative callbacks receive the builder so they can reach its dialog.
        // The neutral callback takes no argument.
        if (v.getId() == R.id.popup_default_positive) {
            if (c1 != null) {
                c1.onClick(d);
            }
        } else if (v.getId() == R.id.popup_default_negative) {
            if (c2 != null) {
                c2.onClick(d);
            }
        } else if (v.getId() == R.id.popup_default_neutral) {
            if (c3 != null) {
                c3.onClick();
            }
        }
    }

    PopupButtonListener(DialogBuilder dialog, DialogBuilder.ButtonCallback positive,
                        DialogBuilder.DiscardCallback negative, DialogBuilder.OnNeutralClickListener neutral) {
        this.dialog = dialog;
        this.positive = positive;
        this.negative = negative;
        this.neutral = neutral;
    }
}
