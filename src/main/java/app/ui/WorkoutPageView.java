/*
 * Declares the display operations a workout page view carries out; step code loops over the
 * dispatcher's listeners of this type and calls them directly, as the extra-mile step does.
 */
package app.ui;

import android.view.View;

import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

import java.util.List;

public interface WorkoutPageView {
    void setRemotePlaybackDevice(String name);

    void setTimeRemaining(String text);

    void setTrainingSets(List<TrainingSet> sets);

    void setDemoText(String programName);

    void setRepetitions(int index, int total);

    void setRepetitionCount(int count);

    void setPlayVisible(boolean visible);

    void setNextVisible(boolean visible);

    void setPrevVisible(boolean visible);

    void setControlsVisible(boolean visible);

    void setBackgroundVisible(boolean visible);

    void setPauseVisible(boolean visible);

    void setPauseText(String text);

    void setPauseContinueEnabled(boolean enabled);

    void setRecoveryButtonEnabled(boolean enabled);

    void setExtraMileVisible(boolean visible);

    void showPauseView();

    void hidePauseView();

    /**
     * The extra-mile step calls this on every listener when it starts without the extra mile
     * already chosen.
     */
    void hideAll();

    void showVideo();

    /**
     * Called on every listener when the user accepts the extra mile.
     */
    void hideVideo();

    void setClickListener(View.OnClickListener listener);

    void setPauseButtonsVisible(boolean first, boolean second);

    void showBottomBar();

    void setProgress(int progress, boolean chainSelection);

    void setBackVisible(boolean visible);

    /**
     * Called along with showVideo when the extra-mile step is entered.
     */
    void resetProgress();

    /**
     * Called on every listener when the extra-mile step detaches from the flow.
     */
    void startAnimation();

    void setCountdownText(String text);

    /**
     * Recovery time text, e.g. "00:42".
     */
    void setTime(String text);

    void setCountdownVisible(boolean visible);

    void setContinueVisible(boolean visible);

    void setRecoverVisible(boolean visible);

    void setAddTimeVisible(boolean visible);

    void setProgressVisible(boolean visible);

    void setBottomBarVisible(boolean visible);

    void setPlayerControlsVisible(boolean visible);
}
