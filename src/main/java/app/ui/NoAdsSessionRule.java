/*
 * Decides when the no-ads rule triggers: the feature must still be locked and the user must have
 * enough sessions. isMet checks the unlock flag first. It then reads the current user's stored
 * session count and the entry keyed by requiredFlag in the given array. getTriggerIds reports that
 * same single key.
 */
package app.ui;

import android.app.Activity;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.sixpack.behaviour.RuleIds;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;

import java.util.Arrays;
import java.util.List;

public final class NoAdsSessionRule extends SessionRule {
    /**
     * Key used to look up sessions, and the only id that getTriggerIds lists.
     */
    private static final long requiredFlag = 67108866L;
    private final Activity activity;

    private final ThreeDAppsConfiguration configuration = (ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance();

    public NoAdsSessionRule(final Activity activity, final LocationTagsLoader locationTagsLoader) {
        super(activity, locationTagsLoader);
        this.activity = activity;
    }

    @Override
    public final boolean isMet(final LongSparseArray<Session> sessions) {
        // Once the feature is unlocked the rule is never met, and no session data is read.
        if (this.configuration.isNoAdsFeatureUnlocked()) {
            return false;
        }

        // The user id is unboxed, so it must be set. The sessions array is assumed to hold an
        // entry for requiredFlag.
        final long userId = UserSettings2.getInstance().userId.getValue().longValue();
        final int numNativeSessions = ContentProviderManager
                .getInstance(this.activity)
                .getSessionCountByUser(userId);
        // Requires at least 4 sessions under requiredFlag in the passed array (the count is
        // carried in startMillis, see SessionRule) and at least 3 stored sessions for the current
        // user; both must hold.
        return sessions.get(requiredFlag).startMillis >= 4L && numNativeSessions >= 3;
    }

    @Override
    public final Long getTriggerId() {
        return RuleIds.NO_ADS_SESSION_RULE_ID;
    }

    @Override
    public final List<Long> getTriggerIds() {
        // Returns a one-element list containing only requiredFlag.
        return Arrays.asList(requiredFlag);
    }
}
