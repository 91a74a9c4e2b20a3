package app.ui;

import com.dradatro.android.common.ui.activities.WebViewRedirectActivity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Static helper for launching a URL from any Context; failures to find a handler are logged, never
 * thrown.
 */
public final class UrlUtil {

    /**
     * Opens the given URL in a new intent.
     *
     * @param packageName if given, the intent will explicitly be sent to an activity
     *                    in the given package.
     */
    @SuppressLint("NewApi")
    public static void openUrl(final Context context, final String url, final String packageName) {
        // Only ActivityNotFoundException is caught; a null url throws a NullPointerException out
        // of this method.
        try {
            // app store links are opened through the redirect activity
            if (url.contains("apps/android")) {
                // Store links go to WebViewRedirectActivity in this app instead of an ACTION_VIEW intent,
                // with the URL passed as the REDIRECT_URL extra.
                final Intent intent = new Intent(context, WebViewRedirectActivity.class);
                intent.putExtra("REDIRECT_URL", url);
                if (packageName != null) {
                    intent.setPackage(packageName);
                }
                // The options-bundle overload of startActivity needs API 16, so older devices
                // start without the fade-in animation.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, 0).toBundle());
                } else {
                    context.startActivity(intent);
                }
            } else {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (packageName != null) {
                    intent.setPackage(packageName);
                }
                context.startActivity(intent);
            }
        } catch (final ActivityNotFoundException e) {
            final String reason = "Could not open " + url + " : no suitable activity found.";
            AppLog.getLogger("UrlUtil").error(reason);
        }
    }

}
