package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages for the user that came with the user data (a promotion welcome, notifications), shown
 * one after the other as dialogs. Cleared on logout.
 */
public final class MessageWhiteBoard {
    public static MessageWhiteBoard instance;

    /**
     * Told when messages are added.
     */
    public interface Listener {
        void onMessagesChanged();
    }

    /**
     * A message with a title and a text, and optionally an image and a link to open.
     */
    public class Message {
        public final String title;
        public final String text;
        public final String actionLinkName;
        public final String actionLink;
        public final Drawable image;

        public Message(String title, String text) {
            this(title, text, null, null, null);
        }

        public Message(String title, String text, String actionLinkName, String actionLink, Drawable image) {
            this.title = title;
            this.text = text;
            this.actionLinkName = actionLinkName;
            this.actionLink = actionLink;
            this.image = image;
        }

        AlertDialog.Builder createDialog(final Activity activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok, null);
            if (image != null) {
                builder.setIcon(image);
            }
            if (!TextUtils.isEmpty(actionLink)) {
                builder.setNeutralButton(TextUtils.isEmpty(actionLinkName) ? actionLink : actionLinkName,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actionLink)));
                            }
                        });
            }
            return builder;
        }
    }

    /**
     * A message given as an HTML page.
     */
    public class HtmlMessage extends Message {
        public HtmlMessage(String title, String html) {
            super(title, html);
        }

        @Override
        AlertDialog.Builder createDialog(Activity activity) {
            WebView webView = new WebView(activity);
            webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
            return new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setView(webView)
                    .setPositiveButton(android.R.string.ok, null);
        }
    }

    public List<Message> messages = new ArrayList<Message>();
    public String currentPromoMessageText;
    public Listener listener;

    public static MessageWhiteBoard getInstance() {
        if (instance == null) {
            instance = new MessageWhiteBoard();
        }
        return instance;
    }

    public boolean hasPendingMessages() {
        return messages != null && !messages.isEmpty();
    }

    /**
     * Shows the waiting messages for a behaviour queue rule; the queue moves on when the last one
     * is closed.
     */
    public void showNextMessage(Activity activity, final com.dradatro.android.common.behaviour2.queue.QueueCallback queueCallback) {
        showMessages(activity, new MessageCallback() {
            @Override
            public void onDone() {
                queueCallback.onQueueUpdated();
            }
        });
    }

    /**
     * Shows the waiting messages one after the other; the callback is told when the last one is
     * closed, or at once when none is waiting.
     */
    public void showMessages(final Activity activity, final MessageCallback callback) {
        if (messages == null || messages.isEmpty() || activity.isFinishing()) {
            callback.onDone();
            return;
        }
        Message message = messages.remove(0);
        message.createDialog(activity)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showMessages(activity, callback);
                    }
                })
                .show();
    }
}
