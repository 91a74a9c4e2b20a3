package app.ui;

/**
 * A DataHolderBase whose base is built with null.
 */
public final class NullDataHolder extends DataHolderBase {
    protected NullDataHolder() {
        super(null);
    }
}
