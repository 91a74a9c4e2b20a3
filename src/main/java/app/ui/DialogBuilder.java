/*
 * Builds a popup alert from one shared layout holding a title, a body, an optional image and up to
 * three buttons, and wraps it in a PopupDialog. show checks the texts, then creates a PopupDialog
 * whose createContentView calls createView, so contentView is filled while that dialog is being
 * constructed. Every visible button shares one PopupButtonListener, which passes clicks back to
 * the caller's callbacks with this builder as the argument. setImage only has an effect once
 * contentView exists.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class DialogBuilder {
    private final Activity activity;

    public View contentView;

    public PopupDialog dialog;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds nothing if the title is empty or both button texts are empty. For example, title
     * "Info" with positiveText "OK" and negativeText null passes and gives a single-button dialog,
     * because the neutral text here is always null.
     */
    public final void show(final String title, final String body, final String positiveText, final String negativeText,
                           final ButtonCallback positive, final DiscardCallback negative) {
        // a title and at least one of the two buttons are required
        if (title == null || title.length() == 0
                || ((positiveText == null || positiveText.length() == 0)
                && (negativeText == null || negativeText.length() == 0))) {
            return;
        }
        dialog = new PopupDialog(activity) {
            @Override
            protected final View createContentView() {
                // PopupDialog calls this from its own constructor, so contentView is assigned
                // before the dialog field is. Icon 0 keeps the image hidden until setImage is
                // called.
                DialogBuilder.this.contentView = createView(title, body, positiveText, negativeText, null, 0, positive, negative, null);
                return DialogBuilder.this.contentView;
            }
        };
    }

    /**
     * Button ids missing from the layout are skipped. An empty or null text hides the button with
     * GONE, so it takes no space.
     */
    private static void setButton(View view, int buttonId, String text, View.OnClickListener listener) {
        View button = view.findViewById(buttonId);
        if (button == null) {
            return;
        }
        if (text == null || text.length() == 0) {
            button.setVisibility(View.GONE);
        } else {
            ((Button) button).setText(text);
            button.setOnClickListener(listener);
        }
    }

    /**
     * Casts the layout's views directly, so the layout must contain the header, body and image
     * ids. An icon of 0 means there is no image.
     */
    public final View createView(final String title, final String body, final String positiveText,
                                 final String negativeText, final String neutralText, final int iconResource,
                                 final ButtonCallback positive, final DiscardCallback negative,
                                 final OnNeutralClickListener neutral) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_default_alert, null);

        TextView titleView = (TextView) view.findViewById(R.id.popup_default_header);
        titleView.setText(title);

        TextView bodyView = (TextView) view.findViewById(R.id.popup_default_alert_body);
        bodyView.setText(body);

        if (iconResource != 0) {
            ImageView imageView = (ImageView) view.findViewById(R.id.popup_default_alert_image);
            imageView.setImageResource(iconResource);
        } else {
            ImageView imageView = (ImageView) view.findViewById(R.id.popup_default_alert_image);
            imageView.setVisibility(View.GONE);
        }

        // One listener serves all three buttons and tells them apart by view id.
        PopupButtonListener listener = new PopupButtonListener(this, positive, negative, neutral);
        setButton(view, R.id.popup_default_positive, positiveText, listener);
        setButton(view, R.id.popup_default_negative, negativeText, listener);
        setButton(view, R.id.popup_default_neutral, neutralText, listener);

        return view;
    }

    /**
     * Makes the image visible even if createView hid it.
     */
    public final void setImage(Drawable image) {
        if (contentView == null) {
            return;
        }
        View imageView = contentView.findViewById(R.id.popup_default_alert_image);
        if (imageView == null) {
            return;
        }
        ((ImageView) imageView).setImageDrawable(image);
        imageView.setVisibility(View.VISIBLE);
    }

    public interface OnNeutralClickListener {
        void onClick();
    }

    public interface DiscardCallback {
        void onClick(DialogBuilder dialog);
    }

    public interface ButtonCallback {
        void onClick(DialogBuilder dialog);
    }
}
