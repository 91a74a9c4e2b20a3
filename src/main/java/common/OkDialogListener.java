package common;

import app.ui.DialogBuilder;

/**
 * The OK button of a plain message dialog: it only closes the dialog.
 */
public class OkDialogListener implements DialogBuilder.ButtonCallback {
    @Override
    public void onClick(DialogBuilder dialog) {
        if (dialog.dialog != null) {
            dialog.dialog.dismiss();
        }
    }
}
