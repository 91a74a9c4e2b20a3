package app.ui;

import android.content.Context;

import io.reactivex.functions.Consumer;

/**
 * Sends the user's changed profile data to the server when the user settings report an update.
 */
public final class UserUpdateConsumer implements Consumer<UserSettings2> {
    private final Context context;

    public UserUpdateConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(UserSettings2 settings) {
        if (settings.isPremium()) {
            UserHelper.uploadUserData();
        }
    }
}
