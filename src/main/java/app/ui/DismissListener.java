/*
 * Forwards a dialog dismissal to its owner's onDone.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    private final MessageCallback owner;
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whatever caused it.
        owner.onDone();
    }
    public DismissListener(MessageCallback owner) {
        this.owner =owner;
    }
}
