/*
 * Shows the gold welcome dialog once to an existing gold member who also holds the pro ability,
 * and then clears the flag so it is not shown again. The title includes the user's name and the
 * description includes the app name, and the page view is tracked. AppState.preferences is created
 * lazily whenever it is found null, both before the flag is read and again before it is written.
 */
package app.ui;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

final class GoldWelcomeDialogTask implements Runnable {
    private final MainActivity activity;

    @Override
    public final void run() {
        boolean premium = UserSettings2.getInstance().goldMember.get().booleanValue();
        boolean hasAbility = AbilityManager.getInstance().abilities.contains("pro");
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        boolean showGoldUserDialog = AppState.preferences.showGoldUserDialog.get().booleanValue();
        // All three conditions must hold. A gold member without the pro ability, for instance,
        // never sees the dialog and keeps the flag set.
        if (premium && hasAbility && showGoldUserDialog) {
            String userName = UserSettings2.getInstance().userName.get();
            String appName = ThreeDAppsConfiguration.getInstance().getAppname(this.activity);
            // The final false is passed through to UserResponseHandler.showDialog.
            UserResponseHandler.showDialog(this.activity, this.activity.getResources().getString(com.dradatro.android.voicefeedback.R.string.gold_welcome_dialog_title, new Object[]{userName}), this.activity.getResources().getString(com.dradatro.android.voicefeedback.R.string.gold_welcome_dialog_description, new Object[]{appName}), false);
            PurchaseTracker.getInstance().trackPageView(this.activity, "gold_welcome_existing");
            if (AppState.preferences == null) {
                AppState.preferences = new ProfileState();
            }
            AppState.preferences.showGoldUserDialog.set(Boolean.valueOf(false));
        }
    }

    GoldWelcomeDialogTask(MainActivity activity) {
        this.activity = activity;
    }
}
