package o;

import internal.ContentManager;

/**
 * Tells the app, on its main thread, that the content script's calls were refused for the user's
 * sign-in.
 */
public final class AuthErrorRunnable implements Runnable {
    private final ContentManager contentManager;

    public AuthErrorRunnable(ContentManager contentManager) {
        this.contentManager = contentManager;
    }

    @Override
    public void run() {
        contentManager.configuration.getCallbacks().onUserAuthError(contentManager.activity);
    }
}
