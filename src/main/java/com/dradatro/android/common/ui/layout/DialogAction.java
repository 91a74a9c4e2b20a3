package com.dradatro.android.common.ui.layout;

import android.app.Dialog;

/**
 * The dialog a button was pressed in, handed to the button's callback so it can close it.
 */
public class DialogAction {

    /** Called for the confirming button of a dialog. */
    public interface DialogCallback {
        void onClick(DialogAction dialogAction);
    }

    /** Called for the other buttons of a dialog. */
    public interface ButtonCallback {
        void onClick(DialogAction dialogAction);
    }

    private final Dialog dialog;

    public DialogAction(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** Closes the dialog if it is still shown. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
