package o;

import internal.ContentManager;

/**
 * Asks the app, on its main thread, to show the premium benefits for the article the script names.
 */
public final class PremiumBenefitsRunnable implements Runnable {
    private final ContentManager contentManager;
    private final String articleName;
    private final String title;
    private final String subtitle;

    public PremiumBenefitsRunnable(ContentManager contentManager, String articleName, String title, String subtitle) {
        this.contentManager = contentManager;
        this.articleName = articleName;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void run() {
        contentManager.configuration.getCallbacks()
                .showPremiumBenefits(contentManager.activity, articleName, title, subtitle);
    }
}
