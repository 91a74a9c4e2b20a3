/*
 * Reads whether the external music player is enabled from the shared preferences, and builds
 * control intents that carry an action code and are addressed to the music app's package.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

public final class MusicPlayerControl {

    public final Context context;
    public final boolean musicPlayerAvailable;

    public MusicPlayerControl(Context context) {
        this.context = context;
        // Creates the shared preferences holder if it is missing, so the read below does not hit
        // null.
        if (AppState.preferences==null) {
            AppState.preferences = new ProfileState();
        }
        this.musicPlayerAvailable = AppState.preferences.useDradatroMusic.get();
    }


    /**
     * The action code is passed through unchecked, and load_last_played is always false.
     */
    public static Intent createControlIntent(int action) {
        Intent intent = new Intent("com.dradatro.musicplayer.control");
        intent.setPackage("com.dradatro.android.music");
        intent.putExtra("action", action);
        intent.putExtra("load_last_played", false);
        return intent;
    }

}
