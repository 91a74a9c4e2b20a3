/*
 * Runs an OAuth sign-in in a WebView and returns tokens plus a user profile. Each navigation is
 * classified by DocomoApi.parseUrl: a cancel address finishes as cancelled, and an authorization
 * code starts fetchTokens. fetchTokens exchanges the code for tokens on a background thread, then
 * loads the profile, and its callback finishes with success or error. The result is set to
 * cancelled up front and overwritten only by finishWithResult, so leaving any other way reports a
 * cancellation. The page address, the progress state and the fetching flag are saved when the
 * activity is recreated; a running token exchange is not carried over, so the flag stays cleared.
 */
package com.dradatro.android.common.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.android.common.R;
import com.dradatro.android.common.docomo.DocomoApi;
import com.dradatro.android.common.docomo.DocomoApi.DocomoResponse;
import com.dradatro.android.common.docomo.DocomoApi.DocomoUrlResult;
import com.dradatro.android.common.ui.activities.base.DradatroBaseActivity;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class DocomoAuthActivity extends DradatroBaseActivity {
    /**
     * Serialized into the success result. isComplete requires both the id and the name.
     */
    public static class DocomoProfile implements Serializable {
        private String userId;
        private String userName;
        private boolean isComplete() {
            return userId != null && userName != null;
        }

        public String getUserId() { return userId; }
        public String getUserName() { return userName; }
    }

    private interface AuthCallback {
        void onSuccess();
        void onError();
    }

    /**
     * All three codes are at or above RESULT_FIRST_USER, so they don't collide with the platform's
     * own codes. Inside this class, RESULT_CANCELED refers to this constant, not
     * Activity.RESULT_CANCELED.
     */
    public final static int RESULT_CANCELED = Activity.RESULT_FIRST_USER + 2;
    public final static int RESULT_SUCCESS = Activity.RESULT_FIRST_USER;
    public final static int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    /**
     * DocomoProfile
     */
    public final static String EXTRA_PROFILE = "docomoProfile";

    /**
     * String
     */
    public final static String EXTRA_ACCESS_TOKEN = "accessToken";

    /**
     * String
     */
    public final static String EXTRA_REFRESH_TOKEN = "refreshToken";
    public final static String EXTRA_ERROR_CODE = "errorCode";
    public final static String EXTRA_ERROR_MESSAGE = "errorMessage";
    private WebView webView;
    private String refreshToken;
    private String accessToken;
    /**
     * Boxed, so it stays null unless the profile request returned a non-200 status.
     */
    private Integer errorCode;
    private String errorMessage;

    private final DocomoProfile profile = new DocomoProfile();
    private View progressView;

    /**
     * Set while the token exchange runs. onProgressChanged checks it to keep the progress view
     * shown.
     */
    private final AtomicBoolean fetchingToken = new AtomicBoolean(false);

    /**
     * Only sets the result, so callers still call finish. Any other code leaves the result
     * unchanged.
     */
    private void finishWithResult(int resultCode) {
        if(resultCode == RESULT_SUCCESS) {
            Intent data = new Intent();
            data.putExtra(EXTRA_PROFILE, profile);
            data.putExtra(EXTRA_ACCESS_TOKEN, accessToken);
            data.putExtra(EXTRA_REFRESH_TOKEN, refreshToken);
            setResult(RESULT_SUCCESS, data);
        }
        else if(resultCode == RESULT_ERROR) {
            Intent data = new Intent();
            data.putExtra(EXTRA_ERROR_CODE, errorCode);
            data.putExtra(EXTRA_ERROR_MESSAGE, errorMessage);
            setResult(RESULT_ERROR, data);
        }
        else if(resultCode == RESULT_CANCELED) {
            // A cancel carries no extras.
            setResult(RESULT_CANCELED, null);
        }
    }

    private void fetchTokens(final String code, final AuthCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                // Runs on the background thread and writes the token, error and profile fields.
                // The callback in onPostExecute then reads them on the main thread.
                DocomoResponse getAccessTokenResponse = DocomoApi.requestAccessToken(code);

                // A non-200 token response leaves every field untouched, so the result is false.
                // errorCode and errorMessage are filled only by a failed profile request.
                if(getAccessTokenResponse.statusCode() == 200) {
                    String body = getAccessTokenResponse.body();
                    accessToken = DocomoApi.parseAccessToken(body);
                    refreshToken = DocomoApi.parseRefreshToken(body);

                    DocomoResponse getUserResponse = DocomoApi.requestUserProfile(accessToken);
                    int statusCode = getUserResponse.statusCode();
                    body = getUserResponse.body();

                    if(statusCode == 200) {
                        profile.userId = DocomoApi.parseUserId(body);
                        profile.userName = DocomoApi.parseUserName(body);
                    } else {
                        errorCode = statusCode;
                        errorMessage = DocomoApi.parseErrorMessage(body);
                    }
                }

                // Success needs both tokens and a complete profile. A 200 profile response whose
                // parsers return null still counts as an error, with errorCode left unset.
                return accessToken != null && refreshToken != null && profile.isComplete();
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if(callback != null) {
                    // A null result is treated as failure.
                    if(result != null ? result : false)
                        callback.onSuccess();
                    else
                        callback.onError();
                }
            }
        }.execute();
    }

    private void setProgressVisible(boolean visible) {
        final int visibility = progressView.getVisibility();

        // Changes visibility only when it differs from the current state.
        if(visible && visibility != View.VISIBLE) {
            progressView.setVisibility(View.VISIBLE);
        } else if(!visible && visibility != View.GONE) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first, and cancels only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishWithResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before any content is set, which is why it comes before super.onCreate and
        // setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_docomo_auth);

        webView = (WebView) findViewById(R.id.activity_docomo_auth_webview);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Defaults to true: while finishing, and for cancel or code addresses, the WebView
                // does not load the address.
                boolean result = true;

                if (!isFinishing()) {
                    DocomoUrlResult urlResult = DocomoApi.parseUrl(url);

                    // type 0: any other url, 2: authorization cancelled, 1: authorization code received
                    if (urlResult.type == 0) {
                        // Ordinary pages go through the default handling, which lets the WebView
                        // load them.
                        result = super.shouldOverrideUrlLoading(webView, url);
                    } else if (urlResult.type == 2) {
                        finishWithResult(RESULT_CANCELED);
                        setProgressVisible(false);
                        finish();
                    } else if (urlResult.type == 1) {
                        // For a code result, the url field holds the authorization code, not an
                        // address.
                        String code = urlResult.url;
                        setProgressVisible(true);
                        // Set before the exchange starts so the following page progress events
                        // keep the overlay visible.
                        fetchingToken.set(true);
                        fetchTokens(code, new AuthCallback() {
                            @Override
                            public void onSuccess() {
                                fetchingToken.set(false);
                                finishWithResult(RESULT_SUCCESS);
                                setProgressVisible(false);
                                finish();
                            }

                            @Override
                            public void onError() {
                                fetchingToken.set(false);
                                finishWithResult(RESULT_ERROR);
                                setProgressVisible(false);
                                finish();
                            }
                        });
                    }
                }

                return result;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);

                // Progress 100 hides the overlay only when no token exchange is running.
                if (progress == 100 && !fetchingToken.get()) {
                    setProgressVisible(false);
                } else {
                    setProgressVisible(true);
                }
            }
        });

        progressView = findViewById(R.id.activity_docomo_auth_progress);
        // Consumes every touch, so the page underneath cannot be used while the overlay is shown.
        progressView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // cancelled until the authorization completes
        finishWithResult(RESULT_CANCELED);

        // On recreation the WebView history is restored. If that leaves no current address, the
        // separately saved url is loaded instead.
        if(savedInstanceState != null) {
            webView.restoreState(savedInstanceState);

            if(webView.getUrl() == null) {
                String url = savedInstanceState.getString("url");
                if(url != null) {
                    webView.loadUrl(url);
                }
            }

            // The token exchange of the previous instance does not report to this one, so the flag
            // stays cleared and an overlay shown for that exchange is hidden to allow signing in again.
            boolean wasFetching = savedInstanceState.getBoolean("isGettingAccessToken", false);
            setProgressVisible(!wasFetching && savedInstanceState.getBoolean("isProgressVisible"));
        } else {
            // On first start, builds the authorization address from the shared request token.
            String url = DocomoApi.getOAuthService().getAuthorizationUrl(DocomoApi.requestToken);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current address as well as the WebView state. onCreate falls back to the
        // address when the restored WebView has none.
        if(webView != null) {
            outState.putString("url", webView.getUrl());
            webView.saveState(outState);
        }

        outState.putBoolean("isGettingAccessToken", fetchingToken.get());
        outState.putBoolean("isProgressVisible", progressView.getVisibility() == View.VISIBLE);
    }
}
