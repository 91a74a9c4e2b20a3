package app.ui;

import android.view.View;

/**
 * Handles the two buttons of a consent screen.
 */
public interface ConsentActionHandler {
    void onPrimaryActionClicked(View view);

    void onSecondaryActionClicked(View view);
}
