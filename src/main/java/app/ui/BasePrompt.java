package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dradatro.android.common.callback.RuleCallback;
import com.dradatro.android.common.rules.Behaviour;
import com.dradatro.android.common.rules.BehaviourRule;

/**
 * A behaviour rule that points at a view of the screen with an onboarding bubble. The subclass
 * decides from the stored behaviours whether the bubble is due and makes it; showing it records
 * the prompt's own behaviour id, and the bubble is laid over the window's decor view at the
 * anchor view.
 */
public abstract class BasePrompt extends BehaviourRule {
    protected final Window window;
    protected final View anchor;
    protected final Context context;
    protected final long promptId;
    private OnboardingBubble bubble;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected BasePrompt(Window window, View anchor, Context context, long promptId) {
        this.window = window;
        this.anchor = anchor;
        this.context = context;
        this.promptId = promptId;
    }

    /** Whether the bubble is due; sessions holds, by id, how often each behaviour of getIds occurred. */
    public abstract boolean isEligible(LongSparseArray<Session> sessions);

    public abstract OnboardingBubble createCard(OnboardingBubble.Builder builder);

    /** The ids of the behaviours isEligible reads. */
    public abstract Long[] getIds();

    /** Milliseconds to wait before the bubble is shown. */
    public long getDelay() {
        return 0L;
    }

    @Override
    public Long[] getRequiredBehaviours() {
        return getIds();
    }

    @Override
    protected boolean checkConditions(LongSparseArray<Behaviour> behaviours) {
        // A Session here carries a behaviour's count in startMillis and its last time in
        // lastUpdateMillis.
        LongSparseArray<Session> sessions = new LongSparseArray<>();
        for (Long id : getIds()) {
            Behaviour behaviour = behaviours == null ? null : behaviours.get(id);
            Session session = new Session();
            if (behaviour != null) {
                session.startMillis = behaviour.count;
                session.lastUpdateMillis = behaviour.updatedAt;
            }
            sessions.put(id, session);
        }
        return isEligible(sessions);
    }

    @Override
    public void execute(final RuleCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (window == null || anchor == null || anchor.getWindowToken() == null) {
                    callback.onRuleExecuted(false);
                    return;
                }
                OnboardingBubble.Builder builder = new OnboardingBubble.Builder(context);
                bubble = createCard(builder);
                ((ViewGroup) window.getDecorView()).addView(bubble,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                bubble.post(new PositionTask(bubble, anchor));
                GeneralEventSubscriber.preloadBehaviour(promptId);
                callback.onRuleExecuted(true);
            }
        }, getDelay());
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        if (bubble != null) {
            bubble.post(new RemoveViewTask(bubble));
            bubble = null;
        }
    }
}
