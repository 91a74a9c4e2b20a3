/*
 * Buffers three kinds of analytics events received from EventBus and forwards them to the tracker
 * in AnalyticsTrackerHolder only while an activity is resumed and not finishing. onCreated
 * registers the handler. onResumed records the activity and sets the resumed flag, then drains all
 * three queues. onPaused clears both, so any event that arrives before the next resume stays
 * queued. The subscriptions are sticky and run on the main thread, so the latest sticky event of
 * each type is delivered as soon as registration happens.
 */
package app.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
public class EventBusLifecycleHandler implements ActivityLifecycleListener {
    /**
     * These queues are static, so every handler instance shares them; whichever instance is
     * resumed drains events that any instance received.
     */
    private static final ConcurrentLinkedQueue<AdditionalDataEvent> pendingStringEvents = new ConcurrentLinkedQueue<>();
    private static final ConcurrentLinkedQueue<DataEvent> pendingDataEvents = new ConcurrentLinkedQueue<>();
    private static final ConcurrentLinkedQueue<StringPair> pendingEvents = new ConcurrentLinkedQueue<>();
    /**
     * Weak, so the handler never keeps an activity alive. It is null from onPaused until the next
     * onResumed, and each flush treats null as "not ready".
     */
    private WeakReference<Activity> activityRef;
    private boolean resumed;

    @Override
    public final void onCreated(Activity activity) {
        // onCreated can run again for later activities, and EventBus throws if the same subscriber
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStarted(Activity activity) {

    }

    @Override
    public final void onResumed(Activity activity) {
        // The reference and the flag must be set before the flushes, because each flush returns
        // without sending anything unless both are in place.
        this.activityRef = new WeakReference<>(activity);
        this.resumed = true;
        flushStringEvents();
        flushDataEvents();
        flushPairEvents();
    }

    private void flushPairEvents() {
        Activity a = activityRef != null ? activityRef.get() : null;
        if (a == null || a.isFinishing() || !this.resumed) {
            return;
        }
        // The holder is created on first use, so the tracker exists before the first event is
        // sent.
        if (AnalyticsTrackerHolder.instance == null) {
            AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
        }
        final AnalyticsTracker tracker = AnalyticsTrackerHolder.instance.implementation;
        // Polling until null empties the queue, including events added while the loop runs. Each
        // timestamp is boxed to a Long for trackEvent.
        for (StringPair evt = pendingEvents.poll(); evt != null; evt = pendingEvents.poll()) {
            tracker.trackEvent(a, evt.name, evt.value, evt.description, Long.valueOf(evt.timestamp));
        }
    }

    @Override
    public final void onPaused(Activity activity) {
        this.resumed = false;
        // After this, every flush returns early and incoming events simply wait in the queues.
        this.activityRef = null;
    }

    @Override
    public final void onStopped(Activity activity) {

    }

    @Override
    public final void onDestroyed(Activity activity) {

    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AdditionalDataEvent event) {
        // The event is queued before the flush, so it is either sent now or kept for onResumed;
        // none is dropped because the activity is absent.
        pendingStringEvents.add(event);
        flushStringEvents();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DataEvent event) {
        pendingDataEvents.add(event);
        flushDataEvents();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(StringPair event) {
        // This repeats flushPairEvents inline: the event is queued, and the queue drains only when
        // a live, non-finishing, resumed activity is present.
        Activity a = null;
        pendingEvents.add(event);
        if (activityRef != null) {
            a = activityRef.get();
        }
        if (a != null) {
            if (!a.isFinishing()) {
                if (this.resumed) {
                    if (AnalyticsTrackerHolder.instance == null) {
                        AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
                    }
                    final AnalyticsTracker tracker = AnalyticsTrackerHolder.instance.implementation;
                    for (StringPair evt = pendingEvents.poll(); evt != null; evt = pendingEvents.poll()) {
                        tracker.trackEvent(a, evt.name, evt.value, evt.description, Long.valueOf(evt.timestamp));
                    }
                    return;
                }
                return;
            }
        }
    }

    private void flushDataEvents() {
        Activity a = null;
        if (activityRef != null) {
            a = activityRef.get();
        }
        if (a != null) {
            if (!a.isFinishing()) {
                if (this.resumed) {
                    // The holder check sits inside the loop, so it runs once per event; an empty
                    // queue never creates the holder.
                    for (DataEvent evt = pendingDataEvents.poll(); evt != null; evt = pendingDataEvents.poll()) {
                        if (AnalyticsTrackerHolder.instance == null) {
                            AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
                        }
                        AnalyticsTrackerHolder.instance.implementation.trackWithParams(evt);
                    }
                    return;
                }
                return;
            }
        }
    }

    private void flushStringEvents() {
        Activity a = null;
        if (activityRef != null) {
            a = activityRef.get();
        }
        if (a != null) {
            if (!a.isFinishing()) {
                if (this.resumed) {
                    for (AdditionalDataEvent e = pendingStringEvents.poll(); e != null; e = pendingStringEvents.poll()) {
                        if (AnalyticsTrackerHolder.instance == null) {
                            AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
                        }
                        // Each queued string is reported together with the current activity.
                        AnalyticsTrackerHolder.instance.implementation.trackScreen(a, e.value);
                    }
                    return;
                }
                return;
            }
        }
    }
}
