package app;

/**
 * The highest limit level whose clips the voice coach may play. A clip's limit key is its level as
 * a number; a clip without a key, or with a key that is no number, has no level. A negative limit
 * means no limit.
 */
public final class VoiceCommandLimits {
    public static final int UNLIMITED = -1;

    public final int limit;

    public VoiceCommandLimits(int limit) {
        this.limit = limit;
    }

    public boolean isUnlimited() {
        return limit < 0;
    }

    public static int parseLimit(String limitKey) {
        if (limitKey == null || limitKey.length() == 0) {
            return -1;
        }
        try {
            return Integer.parseInt(limitKey.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
