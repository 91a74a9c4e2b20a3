/*
 * Overlay for an ad video player with a single play/pause toggle, which turns taps into playback
 * commands. The control starts hidden. Once a presenter is attached, four listeners are registered
 * on the presenter's event bus: one makes the control visible, two check the toggle, and one
 * unchecks it. A touch release on the control or on the toggle starts playback from the prepared,
 * paused or completed states and pauses it while playback is started.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class PlayerControlView extends ControlViewBase implements View.OnTouchListener {

    /**
     * Until an event reaches this listener, the control stays GONE as the constructor set it.
     */
    private final TypedEntityBase onLoadListener = new TypedEntityBase() {
        @Override
        public void onEvent(BaseEvent event) {
            PlayerControlView.this.setVisibility(VISIBLE);
        }
    };

    private final CompletionEventListener onPlayListener = new CompletionEventListener() {
        @Override
        public void onEvent(BaseEvent event) {
            toggle.setChecked(true);
        }
    };
    private final PagedItemFactory onPauseListener = new PagedItemFactory() {
        @Override
        public void onEvent(BaseEvent event) {
            toggle.setChecked(false);
        }
    };
    private final StartEventListener onStartListener = new StartEventListener() {
        @Override
        public void onEvent(BaseEvent event) {
            toggle.setChecked(true);
        }
    };

    /**
     * Created in the constructor and starting checked, then kept in step with playback by the bus
     * listeners.
     */
    private final ToggleView toggle;

    @Override
    protected void onPresenterAttached(final AdPresenter presenter) {
        // The toggle and the container both route touches to onTouch, so a tap anywhere on the
        // control is handled in one place.
        toggle.setOnTouchListener(this);
        this.setOnTouchListener(this);

        // The listeners receive events only from this point on; events sent before attachment do
        // not reach them.
        final PlayerEventBus<EntityDao, BaseEvent> bus = presenter.eventBus;

        bus.register(onLoadListener);
        bus.register(onStartListener);
        bus.register(onPlayListener);
        bus.register(onPauseListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release acts. Because the view is clickable, it still consumes the down event,
        // so the matching up event arrives.
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        // Assertions are normally disabled at runtime on Android, so the explicit null check below
        // is the real guard.
        assert presenter != null;
        final AdPresenter p = presenter;
        if (p == null) return false;
        // Prepared, paused or completed states all lead to a start that is marked as
        // user-initiated.
        if (p.getState() == PlaybackState.PREPARED || p.getState() == PlaybackState.PAUSED
                || p.getState() == PlaybackState.PLAYBACK_COMPLETED) {
            p.start(com.facebook.ads.con.USER_STARTED);
            return true;
        } else if (p.getState() == PlaybackState.STARTED) {
            // A pause returns false, so unlike a start the event is not marked as consumed.
            p.pause(true);
        }
        return false;
    }

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();

        toggle = new ToggleView(context);
        toggle.setChecked(true);

        // A 25dp square: at density 2.0 this is 50×50 px, and at 1.5 it is 37.5, which truncates
        // to 37 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (25.0F * displayMetrics.density), (int) (25.0F * displayMetrics.density));

        // Hidden until the visibility listener fires.
        setVisibility(GONE);
        addView(toggle, params);

        // Clickable and focusable so the view takes the whole touch sequence and can gain focus in
        // touch mode.
        this.setClickable(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }
}
