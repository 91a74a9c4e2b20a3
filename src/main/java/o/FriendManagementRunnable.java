package o;

import internal.ContentManager;

/**
 * Asks the app, on its main thread, to show its friend management screen.
 */
public final class FriendManagementRunnable implements Runnable {
    private final ContentManager contentManager;

    public FriendManagementRunnable(ContentManager contentManager) {
        this.contentManager = contentManager;
    }

    @Override
    public void run() {
        contentManager.configuration.getCallbacks().showFriendManagement(contentManager.activity);
    }
}
