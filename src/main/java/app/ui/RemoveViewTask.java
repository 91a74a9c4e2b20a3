/*
 * Detaches the bubble from its parent when run. The dismiss callback posts it after the exit
 * animation ends.
 */
package app.ui;

import android.view.ViewGroup;

final class RemoveViewTask implements Runnable {
    final OnboardingBubble bubble;

    RemoveViewTask(OnboardingBubble bubble) {
        super();
        this.bubble = bubble;
    }

    @Override
    public final void run() {
        // A bubble that is already detached is left alone, so a second run does nothing.
        if (this.bubble.getParent() == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) this.bubble.getParent();
        viewGroup.removeView(this.bubble);
    }
}
