/*
 * Rate-us prompt built on the prompt-action interface. shouldShow needs both the usage flag
 * rateUsEnabled and the profile flag showRateDialog, and only then asks the content provider for
 * the user's session count. show builds a non-cancelable dialog. Its rate button records the
 * choice in profile state, dismisses the dialog and opens the pro app's market page, while its
 * later button only dismisses. A dismiss listener clears showRateDialog either way.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.util.DradatroBaseApplication;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;

import java.util.Date;

public final class RateUsDialogAction extends PromptAction {
    final ActionBarHostActivity activityRef;

    public RateUsDialogAction(ActionBarHostActivity activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public boolean shouldShow(LongSparseArray<Session> sessions) {
        if (AppState.usageState == null) {
            AppState.usageState = new UsageState();
        }
        boolean enabled = AppState.usageState.rateUsEnabled.get().booleanValue();

        if (AppState.profileState == null) {
            AppState.profileState = new ProfileState();
        }
        enabled &= AppState.profileState.showRateDialog.get().booleanValue();

        if (!enabled) {
            // avoid additional cursor queries
            return false;
        }

        // don't show on first app use
        long userId = UserSettings2.getInstance().userId.getValue().longValue();
        // The count must be at least 2; with 0 or 1 sessions for this user id no prompt is shown.
        return ContentProviderManager.getInstance(activityRef).getSessionCountByUser(userId) > 1;
    }

    @Override
    public void show(final MessageCallback listener) {
        DialogBuilder.ButtonCallback positiveCallback = new DialogBuilder.ButtonCallback() {
            @Override
            public void onClick(DialogBuilder builder) {

                if (AppState.profileState == null) {
                    AppState.profileState = new ProfileState();
                }

                AppState.profileState.ratePromptCount.get();

                if (AppState.profileState == null) {
                    AppState.profileState = new ProfileState();
                }

                ProfileState profileState = AppState.profileState;
                // Stores the current time in epoch milliseconds, turns the prompt off and saves
                // the running version code, so profile state records when and on which build the
                // user chose to rate.
                profileState.rateDialogTimestamp.set(Long.valueOf(new Date().getTime()));
                profileState.showRateDialog.set(Boolean.FALSE);
                profileState.rateDialogVersion.set(Integer.valueOf(AccountInfo.getInstance(DradatroBaseApplication.getInstance2()).versionCode));

                Activity hostActivity = activityRef;
                Dialog dialog = builder.dialog;
                // Dismiss is only tried while the host is alive and the dialog is on screen; if
                // the window is already detached, the IllegalArgumentException is swallowed so the
                // store page still opens.
                if (hostActivity != null && !hostActivity.isFinishing() && dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        // dialog is no longer attached to the window
                    }
                }

                UrlUtil.openUrl(activityRef, ThreeDAppsConfiguration.getInstance().getProAppMarketUrl(), null);
            }
        };

        // The later button does not touch profile state itself; the flag is turned off by the
        // dismiss listener below.
        DialogBuilder.DiscardCallback discarder = new DialogBuilder.DiscardCallback() {
            @Override
            public void onClick(DialogBuilder builder) {
                Activity hostActivity = activityRef;
                Dialog dialog = builder.dialog;
                if (hostActivity != null && !hostActivity.isFinishing() && dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        // dialog is no longer attached to the window
                    }
                }
            }
        };

        Activity currentActivity = this.activityRef;

        DialogBuilder builder = new DialogBuilder(currentActivity);
        builder.setup(currentActivity.getString(R.string.rate_us_text_1, ProjectConfiguration.getInstance().getAppname(currentActivity)),
                currentActivity.getString(R.string.rate_us_text_2, ProjectConfiguration.getInstance().getAppname(currentActivity)),
                currentActivity.getString(R.string.rate_it),
                currentActivity.getString(R.string.rate_it_later),
                positiveCallback,
                discarder);

        Dialog currentDialog = builder.dialog;

        // Back presses and outside touches don't close the dialog, so it ends only through its two
        // buttons.
        currentDialog.setCancelable(false);
        currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (AppState.profileState == null) {
                    AppState.profileState = new ProfileState();
                }
                // Since both buttons dismiss, choosing later also keeps shouldShow false until
                // showRateDialog is set true again.
                AppState.profileState.showRateDialog.set(Boolean.FALSE);
            }
        });

        currentDialog.show();
    }

    @Override
    public Long getPriority() {
        return 0L;
    }
}
