package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's Twitter account link. Twitter sign-in is not available in this build: the client
 * signs nobody in, so no session is ever held, a login reports an error to the callback, and a
 * post fails.
 */
public final class TwitterClient {
    public int iconResId;
    public int loadingMessageResId;
    public int initializingMessageResId;
    public String finalizingMessage;

    /** The signed-in account; null while nobody is signed in. */
    public Session session;

    public TwitterLoginDialog loginDialog;
    public ProgressDialog progressDialog;

    public final TwitterLoginDialog.AuthCallback defaultCallback = new TwitterLoginDialog.AuthCallback() {
        @Override
        public void onComplete(String url) {
        }

        @Override
        public void onError(boolean cancelled, String message) {
            Logger.tag("TwitterClient").error("Twitter login failed: " + message);
        }
    };

    /** Told how a login ended. */
    public TwitterLoginDialog.AuthCallback callback = defaultCallback;

    private Context context;
    private String consumerKey;
    private String consumerSecret;

    public static final class Session {
        public final SharedPreferences preferences;

        public Session(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public void init(Context context, String consumerKey, String consumerSecret) {
        this.context = context;
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public boolean isLoggedIn() {
        return session != null;
    }

    /** Sign-in is not available, so the callback hears of an error at once. */
    public void login(Activity activity) {
        callback.onError(false, "Twitter sign-in is not available");
    }

    /** Posts the message; returns the post's address. */
    public String post(String message) throws Exception {
        throw new IllegalStateException("Not signed in to Twitter");
    }

    /** Posts the message with the image at imagePath; returns the post's address. */
    public String postWithImage(String imagePath, String message) throws Exception {
        throw new IllegalStateException("Not signed in to Twitter");
    }
}
