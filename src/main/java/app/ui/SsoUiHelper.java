/*
 * Shows a banner naming the signed-in user, plus dialogs for an expired login. An instance holds
 * the activity and anchor view, builds the banner as an indefinite snackbar with a custom layout
 * and records when it was shown. Two static helpers pick a label for the current login provider
 * and handle an expired login by showing a dialog and then logging the user out.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

public final class SsoUiHelper {

    /**
     * Null until showBanner runs; BannerDismissTask checks it before dismissing.
     */
    public Snackbar snackbar;
    private View anchorView;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis when the banner was last shown; 0
     * before that.
     */
    public long lastShownTime;

    Activity activity;

    public SsoUiHelper(final Activity activity, final View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;

        // The banner is scheduled only after a manual login and only with an anchor; the flag is
        // cleared at once, so a later helper for the same login shows nothing.
        if (DeviceAccountHandler.getInstance(activity).manualLogin && anchorView != null) {
            // The one-second delay runs on the anchor view, and the inner check skips an activity
            // that is finishing by then.
            anchorView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (activity != null && !activity.isFinishing()) {
                        showBanner();
                    }
                }
            }, 1000);
            DeviceAccountHandler.getInstance(activity).manualLogin = false;
        }
    }

    public static String getLoginProviderName(Context context, UserSettings2 userSettings2) {
        // Checks run in order: provider code 2 wins over the third-party check, code 5 is reached
        // only when both fail, and any other case falls back to the stored email.
        if (userSettings2.loginProvider.get().equals(2))
            return context.getString(R.string.login_provider_facebook);
        if (userSettings2.isThirdPartyLogin())
            return context.getString(R.string.login_provider_google);
        if (userSettings2.loginProvider.get().equals(5))
            return context.getString(R.string.login_provider_docomo);
        return userSettings2.email.get().toString();
    }

    public static void showReloginDialog(Activity activity) {
        // The dialog needs a live activity, but the logout below runs either way.
        if (activity != null && !activity.isFinishing()) {
            int title = R.string.credentials_changed_relogin_title;
            int message = R.string.credentials_changed_relogin_message;

            UserSettings2 settings = UserSettings2.getInstance();
            // Provider code 2 swaps in its own expired-login title and message.
            if (settings.loginProvider.get().equals(2)) {
                title = R.string.facebook_login_expired;
                message = R.string.facebook_relogin_message;
            }

            final AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false);

            builder.setPositiveButton(R.string.simple_dialog_button_ok, new LoginDialogClickListener(activity));
            // Any exception from show is logged, and the logout still proceeds.
            try {
                builder.show();
            } catch (Exception e) {
                AppLog.tag("SsoUiHelper").error(e, "showReloginDialog");
            }
        }
        AppLog.tag("SsoUiHelper").info("Login expired! Logging out user...");

        DeviceAccountHandler.getInstance(activity).ignoreToken = false;
        new UserHelper().logout3(activity);
    }

    public final void showBanner() {
        // LENGTH_INDEFINITE keeps the banner up until something dismisses it, such as
        // BannerDismissTask.
        snackbar = Snackbar.make(anchorView, "", Snackbar.LENGTH_INDEFINITE);
        final Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        // The transparent background and the invisible default text leave all visuals to the
        // inflated view; INVISIBLE still keeps that text view's space in the layout.
        snackbarLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));

        TextView defaultSnackbarText = (TextView) snackbarLayout.findViewById(android.support.design.R.id.snackbar_text);
        if (defaultSnackbarText != null) {
            defaultSnackbarText.setVisibility(View.INVISIBLE);
        }

        View snackView = LayoutInflater.from(activity).inflate(R.layout.view_logged_in_as, null);
        snackView.setOnClickListener(new DelayedLaunchClickListener(this, snackView));

        ImageView avatar = (ImageView) snackView.findViewById(R.id.view_logged_in_as_image);
        boolean shouldLoadAvatar;
        // isDestroyed exists only from API 17, so older versions always load the avatar; within
        // this branch the inner version check is always true, so the result is just !isDestroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            shouldLoadAvatar = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) || !activity.isDestroyed();
        } else {
            shouldLoadAvatar = true;
        }
        if (shouldLoadAvatar) {
            AvatarLoader.loadAvatar(avatar);
        }

        UserSettings2 settings = UserSettings2.getInstance();
        // The premium icon is shown only for premium users; otherwise it keeps whatever visibility
        // the layout gives it.
        if (settings.premium.get()) {
            snackView.findViewById(R.id.view_logged_in_as_premium_image).setVisibility(View.VISIBLE);
        }
        ((TextView) snackView.findViewById(R.id.view_logged_in_as_label))
                .setText(activity.getString(R.string.sso_not_you_logged_in_as_label, settings.firstName.get()));
        snackView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Index 0 puts the custom view before the snackbar's own children.
        snackbarLayout.addView(snackView, 0);
        lastShownTime = System.currentTimeMillis();
        EventBus.getDefault().post(new AdditionalDataEvent("sso_logged_in_as_banner"));
        snackbar.show();
    }
}
