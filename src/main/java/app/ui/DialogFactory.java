/*
 * Static helpers that build dialogs through DialogBuilder and return its dialog, or null when no
 * owning activity is given. The plain variant passes one button and its callback. The string-id
 * variant resolves title, message and button text from resources and wires a
 * DismissButtonCallback. The extra variant adds a second button with a DiscardCallback, and the
 * workout-cancel helper fills it with save and discard texts.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;

import com.dradatro.android.butttrainer.lite.R;

public class DialogFactory
{
    /**
     * Passes null for the extra button text and callback, so the builder gets only the main
     * button.
     */
    public static final Dialog createDialog(Activity owner, String title, String text, String btnString, DialogBuilder.ButtonCallback callback) {
        if (owner == null) {
            return null;
        }
        DialogBuilder builder = new DialogBuilder(owner);
        builder.show(title, text, btnString, null, callback, null);
        return builder.dialog;
    }

    /**
     * The button only dismisses the dialog, which suits plain informational messages such as the
     * promo-code errors.
     */
    public static final Dialog createDialogFromStringIds(Activity owner, int titleId, int messageId, int btnTitleId) {
        if (owner == null) {
            return null;
        }
        String title = owner.getString(titleId);
        String text = owner.getString(messageId);
        String btnString = owner.getString(btnTitleId);
        if (owner == null) {
            return null;
        }
        return createDialog(owner, title, text, btnString, new DismissButtonCallback());
    }

    public static final Dialog createDialogWithExtra(Activity owner, String title, String text, String btnString, DialogBuilder.ButtonCallback callback, String btnExtraString, DialogBuilder.DiscardCallback extraCallback) {
        if (owner == null) {
            return null;
        }
        DialogBuilder builder = new DialogBuilder(owner);
        builder.show(title, text, btnString, btnExtraString, callback, extraCallback);
        return builder.dialog;
    }

    /**
     * The main button runs saveFunc and the extra button runs discardFunc; all four texts come
     * from string resources of the owner.
     */
    public static final Dialog createWorkoutCancelDialog(Activity owner, DialogBuilder.ButtonCallback saveFunc, DialogBuilder.DiscardCallback discardFunc) {
        return createDialogWithExtra(owner,
                owner.getString(R.string.cancel_workout_dialog_title),
                owner.getString(R.string.cancel_workout_dialog_message),
                owner.getString(R.string.save_workout),
                saveFunc,
                owner.getString(R.string.discard_workout),
                discardFunc);
    }
}
