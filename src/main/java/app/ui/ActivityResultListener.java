package app.ui;

import android.content.Intent;

public interface ActivityResultListener {
    /**
     * Receives an activity result.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

}
