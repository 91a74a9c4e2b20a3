package app;

import android.content.Context;

import com.dradatro.android.gold.events.GoldStateChangedEvent;

import org.greenrobot.eventbus.EventBus;

import app.ui.Logger;
import app.ui.UserHelper;

/**
 * After a verified gold purchase the user data is fetched again; once it is in, the screens are
 * told that the gold state may have changed.
 */
public final class FetchUserDataCallback implements UserHelper.UserDataListener {
    private final Context context;

    public FetchUserDataCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onResult(boolean success) {
        Logger.tag("Gold").debug("fetchUserData after purchase, success: " + success);
        if (success) {
            EventBus.getDefault().post(new GoldStateChangedEvent());
        }
    }
}
