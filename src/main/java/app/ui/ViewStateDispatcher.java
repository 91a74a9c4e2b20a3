/*
 * Broadcasts workout page UI updates to every registered WorkoutPageView. Each public method walks
 * the listeners list in order and calls one page view method with the same arguments. Many names
 * do not match their targets, so the pairing must be read per method. The list is exposed for
 * callers to add or remove views, but not during a broadcast, because the iterator would then
 * throw ConcurrentModificationException.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ViewStateDispatcher {

    /**
     * Initial capacity 2 only sizes the array, and more views may be added.
     */
    public final List<WorkoutPageView> listeners = new ArrayList<>(2);

    public boolean enabled = false;

    /**
     * new Handler() binds to the Looper of the constructing thread, so this class must be created
     * on a thread that has one, such as the main thread.
     */
    public Handler handler = new Handler();

    /**
     * Forwards to setProgress on each view.
     */
    public final void notifyTabChanged(int value, boolean flag) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setProgress(value, flag);
        }

    }

    /**
     * Forwards to hidePauseView on each view.
     */
    public final void notifyRefresh() {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.hidePauseView();
        }

    }

    public final void setClickListener(View.OnClickListener listener) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setClickListener(listener);
        }

    }

    /**
     * Forwards to setPrevVisible.
     */
    public final void setVisibleState(boolean visible) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setPrevVisible(visible);
        }

    }

    /**
     * Forwards to setPlayVisible, despite the parameter name.
     */
    public final void setEnabledState(boolean visible) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setPlayVisible(visible);
        }

    }

    /**
     * Forwards to setControlsVisible.
     */
    public final void setSelectedState(boolean visible) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setControlsVisible(visible);
        }

    }

    /**
     * Forwards to setNextVisible.
     */
    public final void setPressedState(boolean visible) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setNextVisible(visible);
        }

    }

    /**
     * Forwards to setPauseContinueEnabled.
     */
    public final void setCheckedState(boolean enabled) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setPauseContinueEnabled(enabled);
        }

    }

    /**
     * Both flags go in the same order to setPauseButtonsVisible.
     */
    public final void setFlags(boolean first, boolean second) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setPauseButtonsVisible(first, second);
        }

    }

    /**
     * Forwards to setDemoText.
     */
    public final void setPrimaryText(String text) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setDemoText(text);
        }

    }

    /**
     * Forwards to setBackVisible.
     */
    public final void setFocusState(boolean visible) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setBackVisible(visible);
        }

    }

    /**
     * Forwards to setPauseText.
     */
    public final void setSecondaryText(String text) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setPauseText(text);
        }

    }

    /**
     * Forwards to setBackgroundVisible.
     */
    public final void setActivatedState(boolean visible) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setBackgroundVisible(visible);
        }

    }

    /**
     * Forwards to setPauseVisible.
     */
    public final void setHiddenState(boolean visible) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setPauseVisible(visible);
        }

    }

    /**
     * Passes the current and maximum repetitions to each view's setRepetitions.
     */
    public final void setRepetitions(int value, int max) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setRepetitions(value, max);
        }

    }

    /**
     * Forwards to setRepetitionCount.
     */
    public final void notifyItemChanged(int count) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setRepetitionCount(count);
        }

    }

    /**
     * Forwards to setRecoveryButtonEnabled.
     */
    public final void setExpandedState(boolean enabled) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setRecoveryButtonEnabled(enabled);
        }

    }

    public final void notifyDataChanged() {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            iterator.next();
        }

    }

    /**
     * Forwards to setExtraMileVisible.
     */
    public final void setLoadingState(boolean visible) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setExtraMileVisible(visible);
        }

    }

    /**
     * Forwards to setTimeRemaining, so callers pass the remaining-time text here.
     */
    public final void setTitleText(String text) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            WorkoutPageView view = (WorkoutPageView) iterator.next();
            view.setTimeRemaining(text);
        }

    }

    public final void setCountdownText(String text) {
        for (WorkoutPageView view : this.listeners) {
            view.setCountdownText(text);
        }
    }

    public final void setTime(String text) {
        for (WorkoutPageView view : this.listeners) {
            view.setTime(text);
        }
    }

    public final void setCountdownVisible(boolean visible) {
        for (WorkoutPageView view : this.listeners) {
            view.setCountdownVisible(visible);
        }
    }

    public final void setContinueVisible(boolean visible) {
        for (WorkoutPageView view : this.listeners) {
            view.setContinueVisible(visible);
        }
    }

    public final void setRecoverVisible(boolean visible) {
        for (WorkoutPageView view : this.listeners) {
            view.setRecoverVisible(visible);
        }
    }

    public final void setAddTimeVisible(boolean visible) {
        for (WorkoutPageView view : this.listeners) {
            view.setAddTimeVisible(visible);
        }
    }

    public final void setProgressVisible(boolean visible) {
        for (WorkoutPageView view : this.listeners) {
            view.setProgressVisible(visible);
        }
    }

    public final void setBottomBarVisible(boolean visible) {
        for (WorkoutPageView view : this.listeners) {
            view.setBottomBarVisible(visible);
        }
    }

    public final void setPlayerControlsVisible(boolean visible) {
        for (WorkoutPageView view : this.listeners) {
            view.setPlayerControlsVisible(visible);
        }
    }
}
