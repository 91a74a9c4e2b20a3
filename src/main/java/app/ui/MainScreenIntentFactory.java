/*
 * Subclasses supply an intent; tracking defaults to off.
 */
package app.ui;

import android.content.Intent;

public abstract class MainScreenIntentFactory {
    public abstract Intent createIntent();

    public boolean isTracked() {
        return false;
    }
}
