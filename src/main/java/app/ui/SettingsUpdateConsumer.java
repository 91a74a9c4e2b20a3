package app.ui;

import android.content.Context;

import io.reactivex.functions.Consumer;

/**
 * Sends changed user settings (units and the like) to the server when the user settings report
 * an update.
 */
public final class SettingsUpdateConsumer implements Consumer<UserSettings2> {
    private final Context context;

    public SettingsUpdateConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(UserSettings2 settings) {
        if (settings.isPremium()) {
            UserHelper.uploadUserData();
        }
    }
}
