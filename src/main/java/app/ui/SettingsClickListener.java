package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the configured settings screen from the drawer's settings row.
 */
final class SettingsClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Class<? extends Activity> settingsActivityClass;

    SettingsClickListener(Activity activity, Class<? extends Activity> settingsActivityClass) {
        this.activity = activity;
        this.settingsActivityClass = settingsActivityClass;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, settingsActivityClass));
    }
}
