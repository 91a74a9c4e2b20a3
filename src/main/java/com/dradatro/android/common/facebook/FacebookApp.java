/*
 * Wraps the Facebook SDK for an Android app: the constructor sets up the SDK and app-event logging
 * and creates one CallbackManager that every login, permission and share flow registers its
 * callback on. The host activity must pass its results to onActivityResult so those callbacks can
 * fire. Session checks read the token from AccessToken.ˎ() and compare its ˊ date with the current
 * time. Graph requests for the profile, friends and app requests run asynchronously and report to
 * the listener interfaces declared at the end. Login results go both to the caller's listener and
 * to the injected FacebookAppInterface.
 */
package com.dradatro.android.common.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.dradatro.android.interfaces.FacebookAppInterface;
import com.dradatro.android.interfaces.FacebookFriends;
import com.dradatro.android.interfaces.FacebookLoginListener;
import com.dradatro.android.interfaces.FacebookMeResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.facebook.FacebookCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookApp {

    private static final String TAG = "FacebookHelper";
    /**
     * Every Graph path below starts with this segment, e.g. PATH_ME becomes "v2.8/me".
     */
    private static final String FACEBOOK_GRAPH_API_VERSION = "v2.8";
    private static final String PATH_ME = FACEBOOK_GRAPH_API_VERSION + "/me";
    private static final String PATH_MY_FRIENDS = FACEBOOK_GRAPH_API_VERSION + "/me/friends";
    private static final String PATH_APP_REQUESTS = FACEBOOK_GRAPH_API_VERSION + "/me/apprequests";

    public static final String PERMISSION_USER_FRIENDS = "user_friends";
    public static final String PERMISSION_PUBLISH_ACTIONS = "publish_actions";

    /**
     * Local status codes for listeners when there is no Graph error code: STATUS_NOT_LOGGED_IN is
     * sent before any request when hasValidSession() is false, and STATUS_INTERNAL_ERROR when a
     * response cannot be turned into a result.
     */
    public static final int STATUS_ABORTED = 1000;
    public static final int STATUS_NOT_LOGGED_IN = 1001;
    public static final int STATUS_INTERNAL_ERROR = 1002;

    /**
     * Requested by authorize(); hasPermissions can test a whole list such as this one against the
     * current token.
     */
    public static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email", "user_birthday", PERMISSION_USER_FRIENDS);
    public static final List<String> WRITE_PERMISSIONS = Arrays.asList(PERMISSION_PUBLISH_ACTIONS);

    /**
     * Host-app hooks: receives login successes and permission errors, parses Graph response bodies
     * through toJson, and has auto sharing enabled by authorize.
     */
    private final FacebookAppInterface facebookAppInterface;

    /**
     * Shared by all login and share flows; each flow registers its callback here, and
     * onActivityResult passes activity results to it.
     */
    private final CallbackManager callbackManager;

    public FacebookApp(Application application, FacebookConfig facebookConfig) {
        this.facebookAppInterface = facebookConfig.getFacebookAppInterface();
        FacebookSdk.ˋ(facebookConfig.getAppId());
        FacebookSdk.ˊ(application);

        // The override wins when it is non-empty; e.g. an override of null or "" falls back to
        // getAppId() for AppEventsLogger, while the SDK calls above always use getAppId().
        String appId = facebookConfig.getAppIdOverride();
        if (TextUtils.isEmpty(appId)) {
            appId = facebookConfig.getAppId();
        }

        // App-event logging is skipped when Build.FINGERPRINT is "robolectric", as it is under
        // Robolectric unit tests.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            AppEventsLogger.ˋ(application, appId);
        }

        // Built as CallbackManagerImpl because both share methods cast it to that type and throw
        // otherwise.
        callbackManager = new CallbackManagerImpl();
    }

    /**
     * Returns null instead of throwing when the package is unknown or the lookup fails, since any
     * Exception is caught here.
     */
    public static PackageInfo getPackageInfo(final Context context, final String packageName) {
        PackageInfo packageInfo = null;
        final PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (final Exception e) {
            // fail silent
        }
        return packageInfo;
    }

    public static boolean isAppInstalled(final Context context, final String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /**
     * True when every entry of permissions is in actualPermissions; an empty list gives true, and
     * duplicates make no difference.
     */
    private boolean isSubsetOf(final List<String> permissions, final Set<String> actualPermissions) {
        for (String permission : permissions) {
            if (!actualPermissions.contains(permission)) {
                return false;
            }
        }
        return true;
    }

    private void onLoginSuccess(AccessToken accessToken) {
        // Passes the token's ˋ value and its ˊ date as milliseconds since the epoch.
        facebookAppInterface.onLoginSuceeded(accessToken.ˋ, accessToken.ˊ.getTime());
    }


    // PUBLIC API

    public void authorize(final Activity activity, final FacebookLoginListener listener) {
        // Clearing the previous session first means each authorize call starts fresh, and a
        // cancelled or failed attempt leaves no session behind.
        logout();

        // On success the host interface is told before the caller's listener; cancel gives
        // onLoginFailed(true, null); an error is reported to the host, then onLoginFailed(false,
        // e).
        final FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                AccessToken accessToken = result.ˏ;
                onLoginSuccess(accessToken);
                listener.onLoginSucceeded(accessToken.ˋ, accessToken.ˊ.getTime());
            }

            @Override
            public void onCancel() {
                listener.onLoginFailed(true, null);
            }

            @Override
            public void onError(FacebookException e) {
                facebookAppInterface.reportFacebookAppRequestPermissionExceiption(e);
                listener.onLoginFailed(false, e);
            }
        };
        // The callback is registered before the login call so that the result later passed through
        // onActivityResult reaches it.
        LoginManager.ˋ().ˋ(callbackManager, callback);
        LoginManager.ˋ().ˎ(activity, READ_PERMISSIONS);
        // Called synchronously at the end of authorize, whatever the callback later reports:
        // success, cancel or error.
        facebookAppInterface.enableAutoSharing();
    }

    @Deprecated
    public void publishAppInstall(final Activity activity) {
        // onResume has an empty body, so this call has no effect.
        onResume(activity);
    }

    public void requestExtendedPermission(final Activity activity, final String permission, final FacebookLoginListener listener) {
        // Defaults to a publish request, so the permission must pass the LoginManager.ॱ check
        // below or a FacebookException is thrown.
        requestExtendedPermission(activity, permission, false, listener);
    }

    public void requestExtendedPermission(final Activity activity, final String permission, boolean isReadRequest, final FacebookLoginListener listener) {
        // Same callback behaviour as authorize, but no logout comes first, so the current session
        // stays in place while the extra permission is asked for.
        final FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult result) {
                AccessToken accessToken = result.ˏ;
                onLoginSuccess(accessToken);
                listener.onLoginSucceeded(accessToken.ˋ, accessToken.ˊ.getTime());
            }

            @Override
            public void onCancel() {
                listener.onLoginFailed(true, null);
            }

            @Override
            public void onError(FacebookException e) {
                facebookAppInterface.reportFacebookAppRequestPermissionExceiption(e);
                listener.onLoginFailed(false, e);
            }
        };

        LoginManager.ˋ().ˋ(callbackManager, callback);
        if (isReadRequest) {
            // A read request passes the single permission as a one-element list.
            LoginManager.ˋ().ˎ(activity, Arrays.asList(permission));
        } else {
            LoginManager loginManager = LoginManager.ˋ();
            Collection<String> permissions = Arrays.asList(permission);
            // a publish request must not contain read permissions
            if (permissions != null) {
                // The loop throws synchronously to the caller for the first permission that
                // LoginManager.ॱ rejects, before any request is built.
                for (String requestedPermission : permissions) {
                    if (!LoginManager.ॱ(requestedPermission)) {
                        throw new FacebookException(String.format("Cannot pass a read permission (%s) to a request for publish authorization",
                                requestedPermission));
                    }
                }
            }
            // The request is built from the same list and handed over with a delegate that wraps
            // the given activity.
            LoginClient.Request request = loginManager.ˎ(permissions);
            loginManager.ˋ(new LoginManager.ActivityStartActivityDelegate(activity), request);
        }
    }

    public boolean hasPermission(String permission) {
        // Returns false without a valid session even when an expired token still lists the
        // permission; otherwise the token's ˏ set is checked.
        if (!hasValidSession()) {
            return false;
        }
        Set<String> permissions = AccessToken.ˎ().ˏ;
        return permissions.contains(permission);
    }

    public boolean hasPermissions(final List<String> permissions) {
        if (!hasValidSession()) {
            return false;
        }

        // All-of semantics via isSubsetOf; e.g. READ_PERMISSIONS gives true only if all four names
        // are in the token's ˏ set.
        return isSubsetOf(permissions, AccessToken.ˎ().ˏ);
    }

    @Deprecated
    public boolean hasValidSession(final Context context) {
        // The context argument is ignored.
        return hasValidSession();
    }

    public boolean hasValidSession() {
        if (AccessToken.ˎ() != null) {
            AccessToken accessToken = AccessToken.ˎ();
            // Valid while now is not after the ˊ date, so a token whose ˊ equals the current
            // instant still counts; AccessToken.ˎ() is called twice, once to check and once to
            // read.
            return !new Date().after(accessToken.ˊ);
        }

        return false;
    }

    public void logout() {
        LoginManager loginManager = LoginManager.ˋ();
        // Token and profile are cleared by passing null, then the "express_login_allowed" flag in
        // loginManager.ˏ is set to false; apply() writes it asynchronously.
        AccessToken.ˎ((AccessToken) null);
        Profile.ॱ(null);
        SharedPreferences.Editor editor = loginManager.ˏ.edit();
        editor.putBoolean("express_login_allowed", false);
        editor.apply();
    }

    public String getToken() {
        AccessToken accessToken = AccessToken.ˎ();
        return accessToken != null ? accessToken.ˋ : null;
    }

    /**
     * @return -1 if no session exists else time in milliseconds
     */
    public long getTokenExpiration() {
        AccessToken accessToken = AccessToken.ˎ();
        // Unlike hasValidSession, this returns the time even when it is already past.
        return accessToken != null ? accessToken.ˊ.getTime() : -1;
    }

    /**
     * @return null if no session exists
     */
    public String getUserId() {
        AccessToken accessToken = AccessToken.ˎ();
        return accessToken != null ? accessToken.ʽ : null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results go to the shared callbackManager, which dispatches them to the callbacks
        // registered by the login and share methods.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Deprecated
    public void onPause(Activity activity) {
    }

    @Deprecated
    public void onResume(Activity activity) {
    }

    public void openNativeUrlSharing(final Activity activity, final String url, final SharingCallback sharingCallback) {
        final ShareDialog shareDialog = new ShareDialog(activity);

        // When ShareDialog.canShow reports that link content cannot be shown, nothing happens and
        // sharingCallback is never called.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // One-shot flag shared with the callback, so the web-mode retry happens at most once
            // per call.
            final AtomicBoolean tryWorkaroundOnError = new AtomicBoolean(true);
            final ShareContent.Builder builder = new ShareLinkContent.Builder();
            // Uri.parse(url) is stored in builder.ˊ before the content object is built from the
            // builder.
            builder.ˊ = Uri.parse(url);
            final ShareLinkContent linkContent = new ShareLinkContent((ShareLinkContent.Builder) builder, (byte) 0);

            final FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    sharingCallback.onSuccess(new ShareResult(result.ॱ));
                }

                @Override
                public void onCancel() {
                    // A cancel is reported through onError with the message "Sharing aborted", so
                    // callers tell it apart only by message.
                    sharingCallback.onError(new Exception("Sharing aborted"));
                }

                @Override
                public void onError(FacebookException error) {
                    if (error != null && error.getMessage() != null) {
                        final String errorMsg = error.getMessage();
                        // Example: a first error whose message is exactly "null", or matches
                        // Invalid long: "null" ignoring case, clears the flag and shows the same
                        // content in Mode.WEB without notifying sharingCallback; a second such
                        // error, or any other message, goes to onError.
                        if ((errorMsg.equals("null") || errorMsg.equalsIgnoreCase("Invalid long: \"null\"")) && tryWorkaroundOnError.get()) {
                            // workaround: retry once in web mode
                            tryWorkaroundOnError.set(false);
                            shareDialog.ˎ(linkContent, ShareDialog.Mode.WEB);
                            return;
                        }
                    }

                    sharingCallback.onError(error);
                }
            };

            final FacebookDialogBase dialogBase = shareDialog;
            // The constructor always creates a CallbackManagerImpl, so this check only guards the
            // cast below.
            if (!(callbackManager instanceof CallbackManagerImpl)) {
                throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
            }
            dialogBase.ˎ((CallbackManagerImpl) callbackManager, callback);
            shareDialog.ˏ(linkContent);
        }
    }

    public void openNativePictureSharing(final Activity activity, final Bitmap bitmap, final SharingCallback sharingCallback) {
        // Shares a single bitmap as photo content; unlike link sharing there is no canShow check
        // and no web-mode retry.
        final ShareDialog shareDialog = new ShareDialog(activity);

        final SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
        photoBuilder.ˎ = bitmap;
        final SharePhoto photo = new SharePhoto(photoBuilder, (byte) 0);
        final SharePhotoContent.Builder contentBuilder = new SharePhotoContent.Builder().ˎ(photo);
        final SharePhotoContent content = new SharePhotoContent(contentBuilder, (byte) 0);

        final FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                sharingCallback.onSuccess(new ShareResult(result.ॱ));
            }

            @Override
            public void onCancel() {
                sharingCallback.onError(new Exception("Sharing aborted"));
            }

            @Override
            public void onError(FacebookException error) {
                sharingCallback.onError(error);
            }
        };

        final FacebookDialogBase dialogBase = shareDialog;
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        dialogBase.ˎ((CallbackManagerImpl) callbackManager, callback);
        shareDialog.ˏ(content);
    }

    public void requestMe(final MeResponseListener listener) {
        Log.d(TAG, "FacebookHelper::meRequest");

        // A null listener means the method logs and returns without sending a request.
        if (listener == null) {
            Log.d(TAG, "FacebookHelper::meRequest listener null");
            return;
        }

        final AccessToken accessToken = AccessToken.ˎ();
        // Only a missing token is rejected here; an expired token is still sent to the Graph API,
        // unlike requestMyFriends.
        if (accessToken == null) {
            Log.d(TAG, "FacebookHelper::meRequest not logged in");
            listener.onError(-1);
            return;
        }

        final Bundle params = new Bundle();
        // The fields requested here set which values can appear in the body parsed into
        // FacebookMeResponse.
        params.putString("fields", "id,about,birthday,email,first_name,gender,last_name");

        final GraphRequest meRequest = new GraphRequest(accessToken, PATH_ME, params, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                // With no ˎ error the body ˏ is parsed through facebookAppInterface.toJson; a null
                // result or any exception while parsing becomes -1, so the listener gets exactly
                // one call.
                if (response.ˎ == null) {
                    try {
                        String body = response.ˏ;

                        FacebookMeResponse meResponse = facebookAppInterface.toJson(body, FacebookMeResponse.class);
                        if (meResponse == null) {
                            Log.w(TAG, "GraphUserCallback could not parse Facebook response");
                            listener.onError(-1);
                            return;
                        }

                        Log.d(TAG, "GraphUserCallback success parsed MeResponse");
                        listener.onSuccess(meResponse);
                    } catch (Exception e) {
                        Log.w(TAG, "GraphUserCallback exception: " + e.getMessage());
                        listener.onError(-1);
                    }
                } else {
                    // Logs ʼ when present, otherwise the localized message of ॱॱ, and passes ˎ.ˎ
                    // as the error code.
                    Log.w(TAG, "GraphUserCallback facebook error: " + ((response.ˎ.ʼ != null) ? response.ˎ.ʼ : response.ˎ.ॱॱ.getLocalizedMessage()));
                    listener.onError(response.ˎ.ˎ);
                }
            }
        });

        meRequest.ॱ();
    }

    public void requestMyFriends(final Activity activity, final Bundle params, final MyFriendsResponseListener listener) {
        // A missing or expired session gives STATUS_NOT_LOGGED_IN without a request; params are
        // sent as given.
        if (!hasValidSession()) {
            listener.onError(STATUS_NOT_LOGGED_IN);
            return;
        }
        new GraphRequest(AccessToken.ˎ(), PATH_MY_FRIENDS, params, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                // Parsing runs only when there is no ˎ error; a null parse result then gives
                // STATUS_INTERNAL_ERROR, while an error gives its code ˎ.ˎ.
                FacebookFriends friends = response.ˎ == null ? facebookAppInterface.toJson(response.ˏ, FacebookFriends.class) : null;
                if (friends != null) {
                    listener.onSuccess(friends);
                } else {
                    listener.onError(response.ˎ != null ? response.ˎ.ˎ : STATUS_INTERNAL_ERROR);
                }
            }
        }).ॱ();
    }

    public void sendAppRequest(final Activity activity, final Bundle params, final AppRequestListener listener) {
        // Unlike the other Graph methods, failures here reach the listener as exceptions, not
        // codes.
        if (!hasValidSession()) {
            listener.onError(new FacebookException("not logged in"));
            return;
        }
        // Sent as POST with the caller's params; errors pass the exception held in ˎ.ॱॱ.
        new GraphRequest(AccessToken.ˎ(), PATH_APP_REQUESTS, params, HttpMethod.POST, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (response.ˎ == null) {
                    listener.onSuccess();
                } else {
                    listener.onError(response.ˎ.ॱॱ);
                }
            }
        }).ॱ();
    }

    public void requestUserFriends(final UserFriendsListener listener, final int limit) {
        if (!hasValidSession()) {
            listener.onError(STATUS_NOT_LOGGED_IN, null);
            return;
        }

        Bundle params = new Bundle();
        // The caller's limit is sent as the "limit" query parameter.
        params.putInt("limit", limit);

        final AccessToken accessToken = AccessToken.ˎ();
        final GraphRequest myFriendsRequest = new GraphRequest(accessToken, PATH_MY_FRIENDS, params, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (response.ˎ == null) {
                    try {
                        // Starts empty, so a response with neither ˊ nor a "data" array in ˋ gives
                        // onSuccess with an empty list instead of an error.
                        JSONArray jsonArray = new JSONArray();

                        if (response.ˊ != null) {
                            jsonArray = response.ˊ;
                        } else if (response.ˋ != null && response.ˋ.optJSONArray("data") != null) {
                            jsonArray = response.ˋ.optJSONArray("data");
                        }
                        List<String> userIds = new ArrayList<>(jsonArray.length());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject user = jsonArray.getJSONObject(i);
                            // getString throws JSONException when an entry has no "id", which
                            // turns the whole result into STATUS_INTERNAL_ERROR; empty ids are
                            // skipped.
                            String userId = user.getString("id");
                            if (!TextUtils.isEmpty(userId)) {
                                userIds.add(userId);
                            }
                        }
                        listener.onSuccess(userIds);
                    } catch (JSONException e) {
                        Log.w(TAG, "requestUserFriends parse error", e);
                        listener.onError(STATUS_INTERNAL_ERROR, null);
                    }
                } else {
                    // Graph errors pass their code ˎ.ˎ and message ʻ, so requestError is null only
                    // for the local failures above.
                    final int facebookErrorCode = response.ˎ.ˎ;
                    final String facebookErrorMessage = response.ˎ.ʻ;
                    Log.w(TAG, "requestUserFriends error: " + facebookErrorCode + ", " + facebookErrorMessage);
                    listener.onError(facebookErrorCode, facebookErrorMessage);
                }
            }
        });

        myFriendsRequest.ॱ();
    }


    // INTERFACES

    public interface AppRequestListener {
        void onSuccess();

        void onError(Exception e);
    }

    public interface MeResponseListener {
        void onSuccess(FacebookMeResponse response);

        /**
         * @param errorCode -1 for generic error, otherwise the error code from Facebook
         */
        void onError(int errorCode);
    }

    public interface MyFriendsResponseListener {
        void onSuccess(FacebookFriends response);

        void onError(int errorCode);
    }

    /**
     * statusCode is a STATUS_ constant or a Graph error code; requestError is null on local
     * failures.
     */
    public interface UserFriendsListener {
        void onSuccess(List<String> userIds);

        void onError(int statusCode, String requestError);
    }

    /**
     * onError is also used for a user cancel, carrying an Exception with the message "Sharing
     * aborted".
     */
    public interface SharingCallback {

        void onError(Exception exception);

        void onSuccess(ShareResult result);
    }

    // HELPER CLASSES

    public static class ShareResult {

        /**
         * Both share methods set this from the Sharer result's ॱ field.
         */
        public final String id;

        public ShareResult(String id) {
            this.id = id;
        }
    }
}
