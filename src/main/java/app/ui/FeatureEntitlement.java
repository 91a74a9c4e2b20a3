package app.ui;

/**
 * A feature granted by a promotion: whether it is on and until when (milliseconds since the
 * epoch; -1 means without end).
 */
public final class FeatureEntitlement {
    public final boolean enabled;
    public final long validUntil;

    public FeatureEntitlement(boolean enabled, long validUntil) {
        this.enabled = enabled;
        this.validUntil = validUntil;
    }

    public boolean isValid() {
        return enabled && (validUntil == -1 || validUntil > System.currentTimeMillis());
    }
}
