/*
 * Shows the share panel: a row of share apps, plus Facebook and Twitter switches that turn
 * automatic posting on or off and keep the flags in sharingOptions and the account labels in step.
 * The options and the AnalyticsEvent come from saved state or from the arguments, and onStart and
 * several handlers send both to SharingService. Sticky EventBus events are received on the main
 * thread between onStart and onStop. A VerificationEvent completes any app share parked in
 * pendingIntent and supplies the Facebook link. The fab path posts to Twitter through the service
 * and to Facebook through the SDK share dialog or the Facebook app, and may then finish the
 * activity.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;
import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostResponse;

import com.facebook.FacebookAuthorizationException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.facebook.FacebookApp;
import com.dradatro.android.common.rules.BehaviourRule;
import com.dradatro.android.common.sharing.SharingService;
import com.dradatro.android.interfaces.FacebookLoginListener;
import com.dradatro.android.interfaces.FacebookMeResponse;

import java.net.SocketException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NewApi")
public class SharingFragment extends BaseFragment implements FacebookApp.SharingCallback {
    /**
     * onCreateView reads "sharingOptions", "sharingInfo" and "hideBubbleOnboarding" from these
     * arguments when there is no saved state.
     */
    public static SharingFragment newInstance(Bundle args) {
        SharingFragment fragment = new SharingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Image flag, image URI and per-network flags; the switch listeners write to it, and it is
     * sent with every SharingService request.
     */
    SharingOptions sharingOptions;
    AnalyticsEvent sharingInfo;
    /**
     * Link used for Facebook link sharing, taken from a VerificationEvent: the post's course, or
     * else its link.
     */
    String shareUrl;
    /**
     * Last server answer; it is passed on with Twitter requests and saved in onSaveInstanceState.
     */
    private CombinedSocialMediaPostResponse combinedResponse;
    private ShareAppsLayout appsContainer;
    private View rootView;
    public SwitchCompat facebookSwitch;
    public SwitchCompat twitterSwitch;
    private TextView twitterAccountName;
    private TextView facebookAccountName;
    /**
     * App share waiting for its text; ShareAppClickListener sets it and the VerificationEvent
     * handler starts and clears it.
     */
    Intent pendingIntent;
    View loadingContainer;
    private View imageDivider;
    private TwitterClient twitterHelper;
    /**
     * True while a Facebook share waits for shareUrl; the next VerificationEvent resumes it.
     */
    private boolean pendingShare;
    /**
     * Activity or parent fragment that implements SharingHost, found in onAttach and cleared in
     * onDetach; while it is set, the app buttons share nothing.
     */
    SharingHost sharingHost;
    /**
     * Set when a share to that network has been reported to tracking.
     */
    private boolean twitterTracked;
    private boolean facebookTracked;
    private boolean hideBubbleOnboarding;

    public interface SharingHost {
    }

    public interface SelfClosingHost {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneralEventSubscriber.preloadBehaviour(17196647425L);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_sharing, container, false);
        imageDivider = rootView.findViewById(R.id.fragment_sharing_image_divider);
        appsContainer = (ShareAppsLayout) rootView.findViewById(R.id.fragment_sharing_apps_container);

        twitterSwitch = (SwitchCompat) rootView.findViewById(R.id.fragment_sharing_switch_twitter);
        facebookSwitch = (SwitchCompat) rootView.findViewById(R.id.fragment_sharing_switch_facebook);
        loadingContainer = rootView.findViewById(R.id.fragment_sharing_loading_container);
        facebookAccountName = (TextView) rootView.findViewById(R.id.fragment_sharing_facebook_account_name);
        twitterAccountName = (TextView) rootView.findViewById(R.id.fragment_sharing_twitter_account_name);
        facebookSwitch.setOnCheckedChangeListener(facebookCheckedListener);
        twitterSwitch.setOnCheckedChangeListener(twitterCheckedListener);



        // Saved state wins over the arguments, so a recreated fragment keeps the options as the
        // switches last left them.
        if (savedInstanceState != null && savedInstanceState.containsKey("sharingOptions")) {
            sharingInfo = (AnalyticsEvent) savedInstanceState.getSerializable("sharingInfo");
            sharingOptions = (SharingOptions) savedInstanceState.getSerializable("sharingOptions");
        } else if (getArguments() != null && getArguments().containsKey("sharingOptions")) {
            sharingInfo = (AnalyticsEvent) getArguments().getSerializable("sharingInfo");
            sharingOptions = (SharingOptions) getArguments().getSerializable("sharingOptions");
        }

        if (getArguments() != null) {
            // A missing key counts as true; with no arguments at all the field stays false.
            hideBubbleOnboarding = getArguments().getBoolean("hideBubbleOnboarding", true);
        }
        // Image shares set the app row up for "image/png" and others for "text/plain", and every
        // button calls back into this fragment.
        appsContainer.setup(sharingOptions.imageShare ? "image/png" : "text/plain", new ShareAppClickListener(this));
        if (AppState.profileState == null) {
            AppState.profileState = new ProfileState();
        }
        ProfileState appStateObject = AppState.profileState;
        // Auto-share to Facebook is restored only while a session is still valid.
        if (appStateObject.autoShareFacebook.get() && FacebookSessions.getInstance(getActivity()).hasValidSession(getActivity())) {
            facebookSwitch.setChecked(true);
        }
        // setChecked fires the listener only on a change, so this explicit call sets the flag and
        // the label even when the switch stays off.
        facebookCheckedListener.onCheckedChanged(facebookSwitch, facebookSwitch.isChecked());
        // twitterHelper was set in onAttach, which runs before this method.
        if (appStateObject.autoShareTwitter.get() && twitterHelper.isLoggedIn()) {
            twitterSwitch.setChecked(true);
        }

        // Screenshot mode forces both switches on; the listeners return early in that mode, so no
        // login starts.
        if (ProjectConfiguration.getInstance().isScreenshotMode()) {
            facebookSwitch.setChecked(true);
            twitterSwitch.setChecked(true);
        }

        // Copies the final switch states into the options, which also covers screenshot mode,
        // where the listeners skip this.
        sharingOptions.facebookEnabled = facebookSwitch.isChecked();
        sharingOptions.twitterEnabled = twitterSwitch.isChecked();

        updateFacebookAccountName();
        updateTwitterAccountName();

        getActivity().invalidateOptionsMenu();

        // show balloon teaching for setting up facebook sharing
        if (hideBubbleOnboarding) {
            // Waits for a layout pass so the switch has a position before the onboarding prompt is
            // posted; the listener removes itself so that it fires only once.
            facebookSwitch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    if (facebookSwitch.getViewTreeObserver().isAlive()) {
                        facebookSwitch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // Layout can complete after the activity has started finishing.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    EventBus.getDefault().post(
                            new BehaviourEvent(
                                    getActivity(),
                                    new BehaviourRule[]{new ShareSuccessPrompt(getActivity().getWindow(),
                                            facebookSwitch, getActivity(),
                                            facebookSwitch, twitterSwitch)})
                    );
                }
            });
        }

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        // Each start sends a fresh request to SharingService, so that pending shares can be
        // completed.
        startSharingService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An image share to Facebook opens the Facebook app, so without it the switch is turned
        // off and locked. setChecked(false) runs the listener and hides the label, and the lines
        // after it show the label again with the hint. A text share leaves the switch usable.
        boolean installed = PackageUtils.findPackageInfo(getActivity(), "com.facebook.katana") != null;
        if (sharingOptions.imageShare && !installed) {
            facebookSwitch.setChecked(false);
            facebookSwitch.setEnabled(false);
            facebookAccountName.setVisibility(View.VISIBLE);
            facebookAccountName.setText(R.string.share_facebook_app_not_installed_hint);
        } else {
            facebookSwitch.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppState.profileState == null) {
            AppState.profileState = new ProfileState();
        }
        ProfileState appStateObject = AppState.profileState;
        // The switch states become the defaults for the next panel, read back in onCreateView.
        appStateObject.autoShareTwitter.set(twitterSwitch.isChecked());
        appStateObject.autoShareFacebook.set(facebookSwitch.isChecked());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Open Twitter dialogs are closed so that none outlives the activity window.
        if (twitterHelper.loginDialog != null) {
            twitterHelper.loginDialog.dismiss();
        }
        if (twitterHelper.progressDialog != null) {
            twitterHelper.progressDialog.dismiss();
        }
        // Sticky events posted after this point are delivered when onStart registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Puts back the client's default callback, so Twitter results stop reaching this detached
        // fragment.
        twitterHelper.callback = twitterHelper.defaultCallback;
        sharingHost = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // While the fragment is attached, the Twitter client's login results go to shareCallback.
        twitterHelper = TwitterClientProvider.getTwitterClient(activity);
        if (shareCallback != null) {
            twitterHelper.callback = shareCallback;
        } else {
            twitterHelper.callback = twitterHelper.defaultCallback;
        }
        // The activity takes precedence over a parent fragment as the host.
        if (activity instanceof SharingHost) {
            sharingHost = (SharingHost) activity;
        } else if (getParentFragment() instanceof SharingHost) {
            sharingHost = (SharingHost) getParentFragment();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PurchaseEvent event) {
        // Any PurchaseEvent hides the spinner; only a SocketException whose message is "no
        // connection" also shows a toast.
        loadingContainer.setVisibility(View.INVISIBLE);
        if (event.cause instanceof SocketException && event.cause.getMessage().equalsIgnoreCase("no connection")) {
            Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VerificationEvent event) {
        // With an app share parked, the message is formatted with sharingInfo.values and the URL
        // is appended after a blank line when present, e.g. message M and URL U become "M
        // \r\n\r\nU". The intent is then started once and cleared. Without a parked share, the
        // response is stored in sharingOptions only when keepResult is set.
        if (pendingIntent != null) {
            combinedResponse = event.response;
            loadingContainer.setVisibility(View.INVISIBLE);
            // App shares always use the gplus part of the response, whichever app was picked.
            SocialMediaPostResponse response = event.response.getGplus();
            String textToShare;
            if (TextUtils.isEmpty(response.getUrl())) {
                textToShare = ShareMessageFormatter.format(response.getMessage(), sharingInfo.values);
            } else {
                textToShare = ShareMessageFormatter.format(response.getMessage(), sharingInfo.values) + " \r\n\r\n" + response.getUrl();
            }
            pendingIntent.putExtra("com.google.android.apps.plus.CONTENT_URL", response.getUrl());
            pendingIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
            startActivity(pendingIntent);
            pendingIntent = null;
        } else if (sharingOptions != null && sharingOptions.keepResult) {
            sharingOptions.result = event.response;
        }
        // This part runs for every VerificationEvent, whether or not an app share was parked.
        CombinedSocialMediaPostResponse response = event.response;
        if (response.getFacebook() != null && response.getFacebook().getPost() != null) {
            shareUrl = response.getFacebook().getPost().getCourse();
            if (shareUrl == null) {
                shareUrl = response.getFacebook().getPost().getLink();
            }
        }
        // Resumes a Facebook share that startShare put off; if no URL came back, the spinner hides
        // and the share is dropped without a message.
        if (pendingShare) {
            pendingShare = false;
            loadingContainer.setVisibility(View.INVISIBLE);
            if (shareUrl != null) {
                startShare();
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkusEvent skusEvent) {
        // Removing the sticky event means it is handled once and not again on the next register.
        EventBus.getDefault().removeStickyEvent(skusEvent);
        if (skusEvent.listener != null) {
            skusEvent.listener.onResult(sharingInfo);
        }

        startSharingService();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Only non-null values are saved; onCreateView restores the pair only when
        // "sharingOptions" is present.
        if (sharingOptions != null) {
            outState.putSerializable("sharingOptions", sharingOptions);
        }
        if (sharingInfo != null) {
            outState.putSerializable("sharingInfo", sharingInfo);
        }
        if (combinedResponse != null) {
            outState.putSerializable("sharingResponse", combinedResponse);
        }
    }

    /**
     * Receives the result of Facebook authorization started from the switch. With no activity, the
     * outcome only sets the saved auto-share default; otherwise it sets the switch, the flag and
     * the label.
     */
    private final FacebookLoginListener loginListener = new FacebookLoginListener() {
        @Override
        public void onLoginSucceeded(String result, long expiresInMillis) {
            if (getActivity() == null) {
                if (AppState.profileState == null) {
                    AppState.profileState = new ProfileState();
                }
                AppState.profileState.autoShareFacebook.set(true);
            } else {

                facebookSwitch.setChecked(true);
                sharingOptions.facebookEnabled = true;

                updateFacebookAccountName();
            }
            EventBus.getDefault().post(new FacebookLoginEvent());
        }

        @Override
        public void onLoginFailed(boolean userAbort, Exception exception) {
            if (getActivity() == null) {
                if (AppState.profileState == null) {
                    AppState.profileState = new ProfileState();
                }
                AppState.profileState.autoShareFacebook.set(false);
            } else {
                facebookSwitch.setChecked(false);
                sharingOptions.facebookEnabled = false;
                updateFacebookAccountName();
                getActivity().invalidateOptionsMenu();
                // When the login type value equals 2, only a toast is shown and no retry follows.
                if (UserSettings2.getInstance().loginType.getValue().equals(2)) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SharingFragment.this.getActivity(), "An Acme profile is " +
                                        "required. Please log in once to enable automatic sharing to facebook", Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (Exception e) {
                        AppLog.tag("SharingFragment").error(e, e.getMessage());
                    }
                    return;
                }
                // Otherwise, unless the user aborted or the error is a
                // FacebookAuthorizationException, authorization is tried again with this same
                // listener, so each new failure comes back here.
                if (!userAbort && !FacebookSessions.getInstance(getActivity()).hasValidSession()) {
                    if (!(exception instanceof FacebookAuthorizationException)) {
                        FacebookSessions.getInstance(getActivity()).authorize(getActivity(), loginListener);
                    }
                }
            }
        }
    };

    /**
     * Reads the switch itself rather than the checked argument. Turning it on without a valid
     * session starts authorization, whose result arrives in loginListener.
     */
    private final CompoundButton.OnCheckedChangeListener facebookCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            if (ProjectConfiguration.getInstance().isScreenshotMode()) {
                return;
            }
            if (facebookSwitch.isChecked()) {
                sharingOptions.facebookEnabled = true;
                if (!FacebookSessions.getInstance(getActivity()).hasValidSession()) {
                    FacebookSessions.getInstance(getActivity()).authorize(getActivity(), loginListener);
                }
            } else {
                sharingOptions.facebookEnabled = false;
            }
            updateFacebookAccountName();
        }
    };

    /**
     * A Twitter login error turns the switch off, which also runs twitterCheckedListener, and then
     * clears the flag.
     */
    private final TwitterLoginDialog.AuthCallback shareCallback = new TwitterLoginDialog.AuthCallback() {

        @Override
        public void onError(boolean userError, String error) {
            twitterSwitch.setChecked(false);
            sharingOptions.twitterEnabled = false;
            getActivity().invalidateOptionsMenu();
            updateTwitterAccountName();
        }

        @Override
        public void onComplete(String reportIdentifier) {
            updateTwitterAccountName();
        }
    };
    private final CompoundButton.OnCheckedChangeListener twitterCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            if (ProjectConfiguration.getInstance().isScreenshotMode()) {
                return;
            }
            if (twitterSwitch.isChecked()) {
                sharingOptions.twitterEnabled = true;
                // login starts the client's flow; its result comes back through shareCallback.
                if (!twitterHelper.isLoggedIn()) {
                    twitterHelper.login(getActivity());
                }
            } else {
                sharingOptions.twitterEnabled = false;
            }
            updateTwitterAccountName();
        }

    };

    private void updateFacebookAccountName() {
        if (sharingOptions.facebookEnabled) {
            // The name request is asynchronous; success shows the label as "first last", and an
            // error hides it.
            FacebookSessions.getInstance(getActivity()).requestMe(new FacebookApp.MeResponseListener() {
                @Override
                public void onSuccess(FacebookMeResponse response) {
                    facebookAccountName.setVisibility(View.VISIBLE);
                    // we check again, as we are async here
                    if (facebookSwitch.isEnabled()) {
                        facebookAccountName.setText(String.format("%s %s", response.getFirstName(), response.getLastName()));
                    }
                }

                @Override
                public void onError(int resourceId) {
                    facebookAccountName.setVisibility(View.GONE);
                }
            });
        } else {
            facebookAccountName.setVisibility(View.GONE);
        }
    }

    private void updateTwitterAccountName() {
        if (sharingOptions.twitterEnabled && twitterHelper.isLoggedIn()) {
            twitterAccountName.setVisibility(View.VISIBLE);
            // The handle comes from the session preferences, e.g. user_name "jo" shows as "@jo"; a
            // missing name shows only "@".
            twitterAccountName.setText("@" + twitterHelper.session.preferences.getString("user_name", ""));
        } else {
            twitterAccountName.setVisibility(View.GONE);
        }
    }

    /**
     * The floating action button of the share panel: shares to the switched-on networks, or says
     * that none is switched on.
     */
    public final void onFabClicked() {
        boolean hasAccounts = twitterSwitch.isChecked() || facebookSwitch.isChecked();
        if (hasAccounts) {
            if (AppState.preferences == null) {
                AppState.preferences = new ProfileState();
            }

            boolean showFriendsRequest = AppState.preferences.showFriendsPermissionRequest.get();
            // The friends permission is asked for at most once, because the flag is cleared right
            // after the request. On success the share continues from extendedLoginListener.
            if (facebookSwitch.isChecked() && showFriendsRequest && !FacebookSessions.getInstance(getActivity()).hasPermission("user_friends")) {
                FacebookSessions.getInstance(getActivity()).requestExtendedPermission(getActivity(), "user_friends", true, extendedLoginListener);
                if (AppState.preferences == null) {
                    AppState.preferences = new ProfileState();
                }

                AppState.preferences.showFriendsPermissionRequest.set(false);
            } else {
                shareToProviders();
            }
            getActivity();
            GeneralEventSubscriber.recordBehaviourUse(1027L);

        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.sharing_no_account_selected), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from onStart, the SkusEvent handler, startShare and ShareAppClickListener, each time
     * with the options as they are at that moment.
     */
    final void startSharingService() {
        Intent intent = new Intent(getActivity(), SharingService.class);
        intent.putExtra("intent_extra_sharing_data", sharingInfo);
        intent.putExtra("intent_extra_sharing_options", sharingOptions);
        intent.putExtra("intent_extra_task", 0);
        getActivity().startService(intent);
    }

    public final void shareToProviders() {
        // Tracking needs an event type, but the share goes ahead either way.
        if (sharingInfo.eventType != null) {
            if (sharingOptions.facebookEnabled) {
                ProjectConfiguration.getInstance().getTrackingReporter().reportEvent(getActivity(),
                        "social_sharing",
                        "facebook",
                        "share." + sharingInfo.eventType,
                        null);
                facebookTracked = true;
            }
            if (sharingOptions.twitterEnabled) {
                twitterTracked = true;
                ProjectConfiguration.getInstance().getTrackingReporter().reportEvent(getActivity(),
                        "social_sharing",
                        "twitter",
                        "share." + sharingInfo.eventType,
                        null);
            }
        }
        // Twitter posting runs in SharingService, with the last server answer when there is one;
        // the user only sees a toast.
        if (sharingOptions.twitterEnabled) {
            // twitter
            Intent intent = new Intent(getActivity(), SharingService.class);
            intent.putExtra("intent_extra_sharing_options", sharingOptions);
            intent.putExtra("intent_extra_sharing_data", sharingInfo);
            intent.putExtra("intent_extra_task", 2);
            if (combinedResponse != null) {
                intent.putExtra("intent_extra_combined_social_media_response", combinedResponse);
            }
            Toast.makeText(getActivity(), R.string.sharing_started_in_background, Toast.LENGTH_SHORT).show();
            getActivity().startService(intent);

        }

        // Without Facebook the panel can close at once; with Facebook, closing waits for the
        // Facebook share.
        if (!sharingOptions.facebookEnabled) {
            finishHostActivity();
        } else {
            // facebook
            startShare();
        }

    }

    private void startShare() {
        // When offline, the share stops with a toast and the panel stays open.
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (!isConnected) {
            Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
            return;
        }

        // An image share opens the Facebook app and closes the panel without waiting for any
        // result.
        if (sharingOptions.imageShare) {

            shareImageToFacebook(sharingOptions.imageUri);
            finishHostActivity();

        } else if (shareUrl != null) {

            // Link sharing needs the SDK dialog to support link content; otherwise a failure toast
            // is shown.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                loadingContainer.setVisibility(View.VISIBLE);
                // The thread only checks the activity and then returns to the UI thread, where the
                // dialog opens with this fragment as the callback for onSuccess and onError.
                new Thread() {
                    @Override
                    public void run() {
                        final Activity activity = getActivity();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FacebookSessions.getInstance(getActivity()).openNativeUrlSharing(getActivity(), shareUrl, SharingFragment.this);
                            }
                        });
                    }
                }.start();
            } else {
                String error = getString(R.string.sharing_failed_for_provider, getString(R.string.facebook));
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }

        } else {
            // the share url is not known yet: fetch it and share once it arrives
            pendingShare = true;
            // The next VerificationEvent sets shareUrl and calls startShare again.
            loadingContainer.setVisibility(View.VISIBLE);
            startSharingService();
        }
    }

    private void shareImageToFacebook(String path) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage("com.facebook.katana");
        // append the current time, so the uri differs on every share
        Uri uri = Uri.parse(path).buildUpon().appendQueryParameter("updatedAt", String.valueOf(System.currentTimeMillis())).build();
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // temp permission for receiving app to read this file
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getActivity().grantUriPermission("com.facebook.katana", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // addFlags keeps the read grant that setFlags set above.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }

    @Override
    public void onSuccess(FacebookApp.ShareResult result) {
        ApmUtils.trackEvent("facebook_sharing", "Social", true);

        finishHostActivity();
    }

    @Override
    public void onError(Exception error) {
        loadingContainer.setVisibility(View.INVISIBLE);
        // The message "Sharing aborted" causes no toast; any other error shows one. The panel
        // stays open in both cases.
        if (!"Sharing aborted".equals(error.getMessage())) {

            String errorMessage = getString(R.string.sharing_failed_for_provider, getString(R.string.facebook));
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    private void finishHostActivity() {
        // a self closing host is left as it is; only a plain activity is finished here
        if (getParentFragment() instanceof SelfClosingHost) {
            getParentFragment();
        } else if (getActivity() instanceof SelfClosingHost) {
            getActivity();
        } else {
            getActivity().finish();
        }
    }
    /**
     * Receives the result of the extra-permission request from onFabClicked; on success the share
     * continues through shareToProviders.
     */
    public final FacebookLoginListener extendedLoginListener = new FacebookLoginListener() {
        @Override
        public void onLoginSucceeded(String result, long expiresInMillis) {
            if (getActivity() == null) {
                if (AppState.profileState == null) {
                    AppState.profileState = new ProfileState();
                }
                AppState.profileState.autoShareFacebook.set(true);
            } else {
                updateFacebookAccountName();
                shareToProviders();
            }
        }

        @Override
        public void onLoginFailed(boolean userAbort, Exception exception) {
            if (getActivity() == null) {
                if (AppState.profileState == null) {
                    AppState.profileState = new ProfileState();
                }
                AppState.profileState.autoShareFacebook.set(false);
            } else {
                facebookSwitch.setChecked(false);
                sharingOptions.facebookEnabled = false;
                updateFacebookAccountName();
                getActivity().invalidateOptionsMenu();
                if (UserSettings2.getInstance().loginType.getValue().equals(2) &&
                        !FacebookSessions.getInstance(getActivity()).hasValidSession(getActivity())) {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SharingFragment.this.getActivity(), "An Acme profile is " +
                                        "required. Please log in once to enable automatic sharing to facebook", Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (Exception e) {
                        AppLog.tag("SharingFragment").error(e, e.getMessage());
                    }
                    return;
                }
                // After the user aborts, nothing more is requested.
                if (userAbort) {
                    return;
                }
                // An authorization error that mentions basic_info forces a full login, even when
                // the read permissions look granted.
                boolean hasPermissions = FacebookSessions.getInstance(getActivity()).hasPermissions(FacebookApp.READ_PERMISSIONS);
                if ((exception instanceof FacebookAuthorizationException) && exception.getMessage() != null && exception.getMessage().contains("ask for a basic_info")) {
                    hasPermissions = false;
                }
                // With read permissions, publish permission is requested with this same listener.
                // Otherwise the base login runs with loginListener, which does not resume the
                // share.
                if (hasPermissions) {
                    // user has basic permissions
                    FacebookSessions.getInstance(getActivity()).requestExtendedPermission(getActivity(), "publish_actions", false, extendedLoginListener);
                } else {
                    FacebookSessions.getInstance(getActivity()).authorize(getActivity(), loginListener);

                }
            }
        }
    };
}
