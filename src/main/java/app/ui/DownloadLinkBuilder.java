package app.ui;

/**
 * Builds the store link that downloads a partner app when it is not installed; the partner
 * settings assemble the link (store address, campaign parameters) inline after creating it.
 */
public final class DownloadLinkBuilder {
    public DownloadLinkBuilder() {
    }
}
