package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TwitterLoginDialog extends Dialog {
    /**
     * Sizes are in dp, width first, and are converted to pixels in onCreate.
     */
    static final float[] landscapeSize = new float[]{460.0f, 260.0f};
    /**
     * The value -1 is MATCH_PARENT for both width and height.
     */
    static final FrameLayout.LayoutParams matchParentParams = new FrameLayout.LayoutParams(-1, -1);
    static final float[] portraitSize = new float[]{280.0f, 420.0f};
    private Context context;
    private TextView titleView;
    private LinearLayout contentLayout;
    private int iconResId;
    private final AuthCallback listener;
    private ProgressDialog progressDialog;
    private int progressMessageId;
    private final String url;
    private WebView webView;

    public TwitterLoginDialog(Context context, String url, AuthCallback listener, int progressMessageId, int iconResId) {
        super(context);
        this.url = url;
        this.listener = listener;
        this.context = context;
        this.progressMessageId = progressMessageId;
        this.iconResId = iconResId;
    }

    @Override
    protected final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Created before the page load starts, so onPageStarted has a dialog to show.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(context.getString(this.progressMessageId));
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Drawable drawable = getContext().getResources().getDrawable(this.iconResId);
        titleView = new TextView(getContext());
        titleView.setText("Twitter");
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // The padding values here are raw pixels and are not scaled by density.
        titleView.setBackgroundColor(0xFFBBD7E9);
        titleView.setPadding(6, 4, 4, 4);
        titleView.setCompoundDrawablePadding(6);
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.addView(titleView);
        webView = new WebView(getContext());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new TwitterWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Loading is asynchronous, and the client callbacks fire after onCreate returns.
        webView.loadUrl(url);
        webView.setLayoutParams(matchParentParams);
        contentLayout.addView(webView);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Portrait is chosen when the display is narrower than it is tall. At density 2.0, width
        // is (int)(280*2 + 0.5) = 560 and height is 840; the +0.5 rounds to the nearest pixel.
        float[] dimensions = display.getWidth() < display.getHeight() ? portraitSize : landscapeSize;
        addContentView(contentLayout, new FrameLayout.LayoutParams((int)(dimensions[0] * scale + 0.5f), (int)(dimensions[1] * scale + 0.5f)));
    }

    @Override
    protected final void onStop() {
        super.onStop();
        // Stopping closes the progress dialog first and then this dialog.
        progressDialog.dismiss();
        dismiss();
    }

    public interface AuthCallback {
        void onComplete(String url);

        /**
         * In this class, cancelled is always passed as false.
         */
        void onError(boolean cancelled, String message);
    }

    final class TwitterWebViewClient extends WebViewClient {
        private TwitterWebViewClient() {
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.tag("Twitter-WebView").log("Redirecting URL "+url);
            // Returning true stops the WebView from loading the custom-scheme URL; false lets
            // other URLs load normally.
            if(url.startsWith("twitterapp://")){
                listener.onComplete(url);
                // The isShowing check skips dismiss when the dialog is already closed.
                if (isShowing()) {
                    dismiss();
                }
                return true;
            }
            return false;
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.tag("Twitter-WebView").log("Page error: "+description);
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error is reported before the dialog closes, so the callback runs while the
            // dialog may still be showing.
            listener.onError(false, description);
            if (isShowing()) {
                dismiss();
            }

        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.tag("Twitter-WebView").log("Loading URL: "+url);
            super.onPageStarted(view, url, favicon);
            // The spinner only appears while this dialog is visible.
            if (isShowing()) {
                progressDialog.show();
            }

        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Reads the title from the webView field, and replaces the "Twitter" label only when
            // the page title is non-empty.
            String title = webView.getTitle();
            if (title != null && title.length() > 0) {
                titleView.setText(title);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                // Any IllegalArgumentException thrown by dismiss is caught so it does not
                // propagate out of the callback.
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // Do nothing
                }
            }
        }
    }
}
