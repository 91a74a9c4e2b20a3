/*
 * Button callback that dismisses the builder's own dialog when clicked.
 */
package app.ui;

public final class DismissButtonCallback implements DialogBuilder.ButtonCallback {
    @Override
    public final void onClick(DialogBuilder builder) {
        builder.dialog.dismiss();
    }
}
