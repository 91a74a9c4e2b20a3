/*
 * Subscribes a set of handlers to the session's event bus in each constructor, turning player
 * events into tracking calls and position updates. Skip, pause and resume events send
 * callback.trackEvent with an action code and params built from the current position, and resume
 * is ignored the first time. Seek and progress events feed the session position into
 * updatePosition or seekTo, unless playback sits at its end after a smaller saved value was
 * recorded. Attach and detach events register and unregister settingsObserver, and source and
 * refresh events forward to onSourceChanged. savedPosition is the shared state:
 * savePositionSubscriber writes it, and the seek and progress guards read it.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlaybackTracker extends BasePlayerPresenter {
    /**
     * Set from session.getDuration() when savePositionSubscriber fires; the seek and progress
     * guards compare it with duration and position, and progress seeks to it when duration is 0.
     */
    public int savedPosition;
    /**
     * Private and only ever set to true, by resumeSubscriber, so once the first event has been
     * handled every later one is tracked.
     */
    private boolean resumable = false;
    /**
     * Forwards every event it receives to the inherited onPause; unlike the EntityDao handlers
     * below, it declares no event class of its own.
     */
    public final EventListener pauseListener = new EventListener() {
        @Override
        public final void handle(BaseEvent event) {
            PlaybackTracker.this.onPause();
        }
    };
    public final EntityDao<SkipEvent> skipSubscriber = new EntityDao() {
        @Override
        public final void handle(BaseEvent event) {
            BasePlayerPresenter presenter = PlaybackTracker.this;
            AdLoadCallback callback = presenter.callback;
            String metricKey = presenter.metricKey;
            // Skip, pause and resume share this pattern: params from buildParams at adPresenter's
            // current position, plus an action entry, sent under metricKey through
            // callback.trackEvent.
            Map<String, String> params = presenter.buildParams(presenter.adPresenter.getPosition());
            // The Action code is stored as a decimal string because the params map holds only
            // strings.
            params.put("action", String.valueOf(BasePlayerPresenter.Action.SKIP.code));
            callback.trackEvent(metricKey, params);
        }

        @Override
        public final Class<SkipEvent> getEventClass() {
            return SkipEvent.class;
        }
    };
    public final EntityDao<PauseEvent> pauseSubscriber = new EntityDao() {
        @Override
        public final void handle(BaseEvent event) {
            BasePlayerPresenter presenter = PlaybackTracker.this;
            AdLoadCallback callback = presenter.callback;
            String metricKey = presenter.metricKey;
            Map<String, String> params = presenter.buildParams(presenter.adPresenter.getPosition());
            params.put("action", String.valueOf(BasePlayerPresenter.Action.PAUSE.code));
            callback.trackEvent(metricKey, params);
        }

        @Override
        public final Class<PauseEvent> getEventClass() {
            return PauseEvent.class;
        }
    };
    public final EntityDao<PagedItem> resumeSubscriber = new EntityDao() {
        @Override
        public final void handle(BaseEvent event) {
            if (!PlaybackTracker.this.resumable) {
                // The first resume after start is not tracked
                PlaybackTracker.this.resumable = true;
            } else {
                BasePlayerPresenter presenter = PlaybackTracker.this;
                AdLoadCallback callback = presenter.callback;
                String metricKey = presenter.metricKey;
                Map<String, String> params = presenter.buildParams(presenter.adPresenter.getPosition());
                params.put("action", String.valueOf(BasePlayerPresenter.Action.RESUME.code));
                callback.trackEvent(metricKey, params);
            }
        }

        @Override
        public final Class<PagedItem> getEventClass() {
            return PagedItem.class;
        }
    };
    public final EntityDao<SeekEvent> seekSubscriber = new EntityDao() {
        @Override
        public final void handle(BaseEvent event) {
            // The seek is ignored only when all three hold: savedPosition above 0, position equal
            // to duration, and duration above savedPosition; e.g. saved 3000, duration 10000,
            // position 10000 is skipped, while position 9000 goes to updatePosition.
            if (PlaybackTracker.this.savedPosition <= 0 || PlaybackTracker.this.session.getPosition() != PlaybackTracker.this.session.getDuration() ||
                    PlaybackTracker.this.session.getDuration() <= PlaybackTracker.this.savedPosition) {
                PlaybackTracker.this.updatePosition(PlaybackTracker.this.session.getPosition(), false);
            }
        }

        @Override
        public final Class<SeekEvent> getEventClass() {
            return SeekEvent.class;
        }
    };
    public final EntityDao<ProgressEvent> progressSubscriber = new EntityDao() {
        @Override
        public final void handle(BaseEvent event) {
            final int position = PlaybackTracker.this.session.getPosition();
            // Same guard as seekSubscriber, so a progress event at the very end after a smaller
            // saved value causes no seek.
            if (PlaybackTracker.this.savedPosition <= 0 || position != PlaybackTracker.this.session.getDuration() ||
                    PlaybackTracker.this.session.getDuration() <= PlaybackTracker.this.savedPosition) {
                // Seeks to the position itself only if at least 500 remains before duration and
                // the position is nonzero or playback is not allowed; e.g. position 2000 with
                // duration 3000 seeks to 2000.
                if ((position != 0 || !DeviceUtils.isPlaybackAllowed(PlaybackTracker.this.session.getContext())) &&
                        PlaybackTracker.this.session.getDuration() >= position + 500) {
                    PlaybackTracker.this.seekTo(position);
                } else if (PlaybackTracker.this.session.getDuration() == 0) {
                    PlaybackTracker.this.seekTo(PlaybackTracker.this.savedPosition);
                } else {
                    // Otherwise clamps to the end: position 2800 with duration 3000 seeks to 3000,
                    // as does position 0 with playback allowed.
                    PlaybackTracker.this.seekTo(PlaybackTracker.this.session.getDuration());
                }
            }
        }

        @Override
        public final Class<ProgressEvent> getEventClass() {
            return ProgressEvent.class;
        }
    };
    private final EntityDao<SourceEvent> sourceSubscriber = new EntityDao() {
        @Override
        public final void handle(BaseEvent event) {
            // Casts without a check, so this handler relies on receiving a SourceEvent; first and
            // second are passed to onSourceChanged in that order.
            SourceEvent sourceEvent = (SourceEvent) event;
            PlaybackTracker.this.onSourceChanged(sourceEvent.first, sourceEvent.second);
        }

        @Override
        public final Class<SourceEvent> getEventClass() {
            return SourceEvent.class;
        }
    };
    public final EntityDao<AttachEvent> attachSubscriber = new EntityDao() {
        @Override
        public final void handle(BaseEvent event) {
            // The true flag also reports changes under descendant URIs of Settings.System;
            // detachSubscriber removes the observer, so each attach should be matched by a detach.
            PlaybackTracker.this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, PlaybackTracker.this.settingsObserver);
        }

        @Override
        public final Class<AttachEvent> getEventClass() {
            return AttachEvent.class;
        }
    };
    public final EntityDao<DetachEvent> detachSubscriber = new EntityDao() {
        @Override
        public final void handle(BaseEvent event) {
            PlaybackTracker.this.context.getContentResolver().unregisterContentObserver(PlaybackTracker.this.settingsObserver);
        }

        @Override
        public final Class<DetachEvent> getEventClass() {
            return DetachEvent.class;
        }
    };
    public final EntityDao<RefreshEvent> refreshSubscriber = new EntityDao() {
        @Override
        public final void handle(BaseEvent event) {
            // Reruns source handling with the inherited position as both arguments, unlike
            // sourceSubscriber, which passes the event's two values.
            PlaybackTracker.this.onSourceChanged(PlaybackTracker.this.position, PlaybackTracker.this.position);
        }

        @Override
        public final Class<RefreshEvent> getEventClass() {
            return RefreshEvent.class;
        }
    };
    public final TypedEntityBase savePositionSubscriber = new TypedEntityBase() {
        @Override
        public final void handle(BaseEvent event) {
            // Copies the session's current duration, not its position, into savedPosition.
            PlaybackTracker.this.savedPosition = PlaybackTracker.this.session.getDuration();
        }
    };
    /**
     * The same AdPresenter handed to super, kept here so the handlers can read position, duration
     * and context from it.
     */
    public final AdPresenter session;

    public PlaybackTracker(Context context, AdLoadCallback callback, AdPresenter session, List<Metric> metrics, String metricKey) {
        super(context, callback, session, metrics, metricKey);
        this.session = session;
        // Field initializers run after super returns and before this body, so each handler object
        // exists by the time it is subscribed; keep this list in step with the private
        // constructor.
        session.eventBus.subscribe(pauseListener);
        session.eventBus.subscribe(seekSubscriber);
        session.eventBus.subscribe(skipSubscriber);
        session.eventBus.subscribe(resumeSubscriber);
        session.eventBus.subscribe(pauseSubscriber);
        session.eventBus.subscribe(progressSubscriber);
        session.eventBus.subscribe(sourceSubscriber);
        session.eventBus.subscribe(attachSubscriber);
        session.eventBus.subscribe(detachSubscriber);
        session.eventBus.subscribe(savePositionSubscriber);
        session.eventBus.subscribe(refreshSubscriber);
    }

    public PlaybackTracker(Context context, AdLoadCallback callback, AdPresenter session, String metricKey, @Nullable Bundle metricBundle) {
        // Delegates with a fresh empty metric list, forwarding the nullable bundle to the matching
        // super constructor.
        this(context, callback, session, new ArrayList<>(), metricKey, metricBundle);
    }

    public PlaybackTracker(Context context, AdLoadCallback callback, AdPresenter session, String metricKey) {
        // Delegates to the list constructor with a fresh empty metric list, so the same handlers
        // are subscribed.
        this(context, callback, session, new ArrayList<>(), metricKey);
    }

    /**
     * Repeats the subscriptions because it calls a different super constructor, and a constructor
     * may begin with only one this or super call.
     */
    private PlaybackTracker(Context context, AdLoadCallback callback, AdPresenter session, List<Metric> list, String metricKey, @Nullable Bundle metricBundle) {
        super(context, callback, session, list, metricKey, metricBundle);
        this.session = session;
        session.eventBus.subscribe(pauseListener);
        session.eventBus.subscribe(seekSubscriber);
        session.eventBus.subscribe(skipSubscriber);
        session.eventBus.subscribe(resumeSubscriber);
        session.eventBus.subscribe(pauseSubscriber);
        session.eventBus.subscribe(progressSubscriber);
        session.eventBus.subscribe(sourceSubscriber);
        session.eventBus.subscribe(attachSubscriber);
        session.eventBus.subscribe(detachSubscriber);
        session.eventBus.subscribe(savePositionSubscriber);
        session.eventBus.subscribe(refreshSubscriber);
    }
}
