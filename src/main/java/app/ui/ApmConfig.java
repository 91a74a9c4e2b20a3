package app.ui;

/**
 * Settings of the app performance monitoring (New Relic): whether it is on, the app branch
 * reported with each event, and the agent's application token.
 */
public abstract class ApmConfig {

    public abstract boolean isAnalyticsEnabled();

    public abstract String getTargetAppBranch2();

    public abstract String getNewRelicToken();

    public final boolean isApmEnabled() {
        return isAnalyticsEnabled();
    }

    public final boolean isEnabled() {
        return isAnalyticsEnabled();
    }

    public final String getBranch() {
        return getTargetAppBranch2();
    }

    public final String getApplicationToken() {
        return getNewRelicToken();
    }
}
