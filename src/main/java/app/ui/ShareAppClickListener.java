/*
 * Handles a tap on one share-target button, whose target comes from the view's tag. Unless a
 * sharing host is attached or the device is offline, it reports the share, raises the target's
 * stored usage count and builds an ACTION_SEND intent for that package. The intent is parked on
 * the fragment as pendingIntent while the loading view shows, and the fragment's VerificationEvent
 * handler later adds the text and starts it. Whichever branch ran, an activity that is a
 * ShareHostActivity is told about the click at the end.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dradatro.android.common.ProjectConfiguration;

final class ShareAppClickListener implements View.OnClickListener {
    final SharingFragment sharingFragment;

    ShareAppClickListener(SharingFragment fragment) {
        sharingFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Every button's tag must hold a ShareTarget or this cast throws; the cast happens even
        // when a host is attached.
        final ShareTarget appInfo = (ShareTarget) v.getTag();

        if (sharingFragment.sharingHost != null) {
            // a host is attached: nothing is shared from here
        } else {

            ConnectivityManager connMgr = (ConnectivityManager) sharingFragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // A null active network means no connection; a link that is still connecting counts as
            // online.
            boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
            if (!isConnected) {
                Toast.makeText(sharingFragment.getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
            } else {

                Context context = sharingFragment.getActivity();

                AnalyticsEvent sharingInfo = sharingFragment.sharingInfo;
                SharingOptions sharingOptions = sharingFragment.sharingOptions;
                String packageName = appInfo.packageName;

                // track sharing
                String appName = packageName == null ? null :
                        packageName.equals("com.facebook.katana") ? "facebook" :
                                packageName.equals("com.whatsapp") ? "whatsapp" :
                                        packageName.equals("com.twitter.android") ? "twitter" :
                                                packageName.equals("com.google.android.apps.plus") ? "gplus" :
                                                        packageName.equals("com.google.android.gm") ||
                                                                packageName.equals("com.google.android.exchange") ? "mail" :
                                                                packageName.equals("com.android.mms") ? "sms" : packageName;


                // Known packages are reported under short labels, e.g. com.google.android.exchange
                // becomes "mail"; an unlisted package is reported under its own name and a null
                // one as null. Nothing is reported without an event type.
                if (sharingInfo != null && sharingInfo.eventType != null) {

                    ProjectConfiguration.getInstance().getTrackingReporter().reportEvent(context,
                            "social_sharing",
                            appName,
                            "share_explicit." + sharingInfo.eventType,
                            null);
                }

                // Stores the target's usage count plus 10 under "ShareAppUsage." and the package
                // name, e.g. a count of 3 is written as 13; commit writes synchronously before the
                // share app opens.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("ShareAppUsage." + appInfo.packageName, appInfo.usageCount + 10).commit();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage(packageName);
                // The subject falls back to the app name when there is no sharing data or its
                // subject is null or empty.
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        sharingInfo == null || TextUtils.isEmpty(sharingInfo.subject) ?
                                ProjectConfiguration.getInstance().getAppname(context) :
                                sharingInfo.subject);

                // A text share carries no text yet; the message and URL are added when the server
                // response arrives.
                if (sharingOptions.imageUri == null) {

                    intent.setType("text/plain");
                } else {
                    // append the current time (not for whatsapp), so the uri differs on every share

                    Uri uri = Uri.parse(sharingOptions.imageUri);
                    if (!packageName.contains("whatsapp")) {
                        uri = uri.buildUpon()
                                .appendQueryParameter("updatedAt", String.valueOf(System.currentTimeMillis()))
                                .build();
                    }

                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // temp permission for receiving app to read this file
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                }

                // addFlags keeps the read-permission flag that setFlags put on an image intent; a
                // second setFlags would drop it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                GeneralEventSubscriber.recordBehaviourUse(1027L);


                sharingFragment.loadingContainer.setVisibility(View.VISIBLE);
                // The intent is not started here; the fragment's VerificationEvent handler fills
                // it in, starts it and clears this field.
                sharingFragment.pendingIntent = intent;

                // Without prefetched data a new service request is made, so that an answer arrives
                // for the pending intent.
                if (!sharingFragment.sharingInfo.prefetched) {
                    sharingFragment.startSharingService();
                }
            }
        }

        // Runs on every tap, including when a host is attached or the device is offline.
        if (sharingFragment.getActivity() instanceof ShareHostActivity) {
            ((ShareHostActivity) sharingFragment.getActivity()).controller.onShareAppClicked();
        }
    }
}
