package app.ui;

import android.content.Intent;

public abstract class IntentFactory2 {
    public abstract Intent createIntent();

    public boolean isTracked() {
        return false;
    }
}
