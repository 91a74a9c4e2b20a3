/*
 * Handles the two outcomes of the additional-info flow. Cancelling calls
 * UserHelper.uploadUserData(), and confirming posts an AdditionalDataEvent on the default
 * EventBus.
 */
package app.ui;

import android.content.Context;

import com.dradatro.android.login.additionalinfo.UserAdditionalInfoContract;

import org.greenrobot.eventbus.EventBus;

public final class AdditionalInfoNavigator implements UserAdditionalInfoContract.Listener {

    private Context context;

    public AdditionalInfoNavigator(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel() {
        UserHelper.uploadUserData();
    }

    @Override
    public void onConfirm() {
        // The event goes to the process-wide default bus, so every subscriber registered there for
        // AdditionalDataEvent receives it.
        EventBus.getDefault().post(new AdditionalDataEvent("register_additional_data"));
        // ensures the login configuration is initialized
        LoginConfigHolder configHolder = LoginConfigHolder.INSTANCE;
    }
}
