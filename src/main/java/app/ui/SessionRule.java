package app.ui;

import android.app.Activity;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.ads.base.AdProvider;
import com.dradatro.android.ads.base.dfp.DfpInterstitialProvider;
import com.dradatro.android.ads.manager.InterstitialListener;
import com.dradatro.android.common.callback.RuleCallback;
import com.dradatro.android.common.rules.Behaviour;
import com.dradatro.android.common.rules.BehaviourRule;
import com.dradatro.android.common.util.log.AppLog;

import java.util.List;

/**
 * A behaviour rule that offers an interstitial after a session, for the ad unit the loader
 * prepares targeting data for. The subclass decides from the stored behaviours of its trigger ids
 * whether it is due; like BasePrompt, each Session handed to it carries a behaviour's count in
 * startMillis and its last time in lastUpdateMillis.
 */
public abstract class SessionRule extends BehaviourRule {
    protected final Activity activity;
    protected final LocationTagsLoader locationTagsLoader;

    protected SessionRule(Activity activity, LocationTagsLoader locationTagsLoader) {
        this.activity = activity;
        this.locationTagsLoader = locationTagsLoader;
    }

    /** Whether the rule is due; sessions holds, by id, the behaviours of getTriggerIds. */
    public abstract boolean isMet(LongSparseArray<Session> sessions);

    /** The behaviour id recorded when the rule has run. */
    public abstract Long getTriggerId();

    /** The ids of the behaviours isMet reads. */
    public abstract List<Long> getTriggerIds();

    @Override
    public Long[] getRequiredBehaviours() {
        List<Long> ids = getTriggerIds();
        return ids.toArray(new Long[ids.size()]);
    }

    @Override
    protected boolean checkConditions(LongSparseArray<Behaviour> behaviours) {
        LongSparseArray<Session> sessions = new LongSparseArray<>();
        for (Long id : getTriggerIds()) {
            Behaviour behaviour = behaviours == null ? null : behaviours.get(id);
            Session session = new Session();
            if (behaviour != null) {
                session.startMillis = behaviour.count;
                session.lastUpdateMillis = behaviour.updatedAt;
            }
            sessions.put(id, session);
        }
        return isMet(sessions);
    }

    /**
     * Loads the interstitial of the ad unit the loader prepared its request for and shows it once
     * it has loaded; a shown ad records the rule's behaviour. Nothing is shown when the loader has
     * no request yet or the ad fails to load, so the next rule follows.
     */
    @Override
    public void execute(final RuleCallback callback) {
        List<AdItem> requests = locationTagsLoader.data == null ? null : locationTagsLoader.data.get("*");
        if (requests == null || requests.isEmpty()) {
            callback.onRuleExecuted(false);
            return;
        }
        final String adUnitId = requests.get(0).adUnitId;
        new DfpInterstitialProvider(adUnitId).load(activity, new InterstitialListener() {
            @Override
            public void onAdLoaded(AdProvider adProvider) {
                adProvider.show();
                GeneralEventSubscriber.preloadBehaviour(getTriggerId());
                callback.onRuleExecuted(true);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed(int errorType, String errorString, Exception e) {
                AppLog.error("SessionRule", "onError: interstitial " + adUnitId + ": " + errorType + ": " + errorString);
                callback.onRuleExecuted(false);
            }
        });
    }

    @Override
    public void reset() {
    }
}
