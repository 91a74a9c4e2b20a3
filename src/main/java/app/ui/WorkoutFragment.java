/*
 * Hosts the workout screen. It inflates the layout, fills the shared view holder, binds it to a
 * TrainingView host, and starts the stored playlist when no other music is playing. Between
 * onStart and onStop it listens to the host's WorkoutFlow and shows prev and next only when an
 * available step lies in that direction. Its click handler owns the prev, next, play and pause
 * buttons, debouncing prev and next with a 500 ms lock, and forwards every other tapped view to
 * the flow and from there to the active step. The latest session state arrives as a sticky
 * EventBus event.
 */
package app.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.layout.WorkoutProgressView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkoutFragment extends BaseFragment implements WorkoutFlow.FlowListener, View.OnClickListener {

    /**
     * Set atomically by a prev or next tap and cleared by ClickResetRunnable 500 ms later; taps in
     * between are dropped.
     */
    final AtomicBoolean clickLocked = new AtomicBoolean(false);
    public CastingStateController viewHolder;
    /**
     * Filled from the sticky session event, so a state posted before this fragment registers still
     * arrives on registration.
     */
    protected WorkoutSessionBuilder workoutState;
    private MusicPlayerControl playlistController;

    public static WorkoutFragment newInstance() {
        return new WorkoutFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and unregistered in onDestroy, so sticky
        // session state can arrive before any view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkoutSessionBuilder state) {
        this.workoutState = state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_workout, container, false);

        playlistController = new MusicPlayerControl(getActivity());
        viewHolder = new CastingStateController((AppCompatActivity) getActivity());
        viewHolder.castingLabel = (TextView) root.findViewById(R.id.remote_playback_device);
        // pauseButton is the one the pause shows (Play), resumeButton the one a running step shows
        viewHolder.pauseButton = (ImageButton) root.findViewById(R.id.fragment_workout_play);
        // playView and pauseButton refer to the same Play button.
        viewHolder.playView = viewHolder.pauseButton;
        viewHolder.resumeButton = (ImageButton) root.findViewById(R.id.fragment_workout_pause);
        viewHolder.demoText = (TextView) root.findViewById(R.id.fragment_workout_title);
        viewHolder.prevView = root.findViewById(R.id.fragment_workout_prev);
        viewHolder.nextView = root.findViewById(R.id.fragment_workout_next);
        viewHolder.pauseText = (TextView) root.findViewById(R.id.fragment_workout_pause_text);
        viewHolder.pauseTimeText = (TextView) root.findViewById(R.id.fragment_workout_pause_time);
        viewHolder.elapsedTimeText = (TextView) root.findViewById(R.id.fragment_workout_time_remaining);
        viewHolder.repetitionsText = (TextView) root.findViewById(R.id.fragment_workout_repetitions);
        viewHolder.repetitionsGoalText = (TextView) root.findViewById(R.id.fragment_workout_repetition_count);
        viewHolder.workoutProgressView = (WorkoutProgressView) root.findViewById(R.id.fragment_workout_progress_view);
        viewHolder.pauseView = root.findViewById(R.id.fragment_workout_pause_background);
        ImageView imageView = (ImageView) root.findViewById(R.id.fragment_workout_time_imageview);
        // Tints the clock icon with the primary text color by multiplying it over the image.
        imageView.setColorFilter(getResources().getColor(com.dradatro.android.voicefeedback.R.color.text_color_primary), PorterDuff.Mode.MULTIPLY);
        viewHolder.bottomBar = root.findViewById(R.id.workout_bottom_bar);
        viewHolder.recoveryText = (TextView) root.findViewById(R.id.fragment_workout_pause_continue);
        viewHolder.pauseContinueButton = (Button) root.findViewById(R.id.fragment_workout_add_recovery_time);
        viewHolder.extraMileText = (TextView) root.findViewById(R.id.fragment_workout_demo_continue);
        viewHolder.extraMileStub = (ViewStub) root.findViewById(R.id.fragment_workout_extra_mile_stub);
        viewHolder.controlsView = root.findViewById(R.id.fragment_workout_controls);
        // Taps on the pause background, the continue text and the add-recovery button match no
        // case in onClick, so they go to flow.onClick and the active step.
        viewHolder.pauseView.setOnClickListener(this);
        viewHolder.recoveryText.setOnClickListener(this);
        viewHolder.resumeButton.setOnClickListener(this);
        viewHolder.pauseButton.setOnClickListener(this);
        viewHolder.prevView.setOnClickListener(this);
        viewHolder.nextView.setOnClickListener(this);
        viewHolder.pauseContinueButton.setOnClickListener(this);

        viewHolder.playerView = (VideoPlayerView) root.findViewById(R.id.fragment_workout_videoview);
        View videoBlocker = root.findViewById(R.id.fragment_workout_videoview_blocker);
        viewHolder.playerView.setVideoBlocker(videoBlocker);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Binding is skipped when the activity is not a TrainingView; onDestroyView undoes it
        // under the same check.
        TrainingView trainingView = activity instanceof TrainingView ? (TrainingView) activity : null;
        if (trainingView != null) {
            trainingView.bind(viewHolder, viewHolder.playerView);
        }

        // Start the selected playlist unless other music is already playing
        MusicPlayerControl controller = playlistController;
        if (controller.musicPlayerAvailable && !((AudioManager) controller.context.getSystemService("audio")).isMusicActive()) {
            // Preferences are created on first use when nothing has set them yet.
            if (AppState.preferences == null) {
                AppState.preferences = new ProfileState();
            }
            long playlistId = AppState.preferences.playlistId.get().longValue();
            // A stored id of -1 starts nothing; any other id goes to the music service with repeat
            // mode all.
            if (playlistId != -1L) {
                Intent intent = MusicPlayerControl.createControlIntent(5);
                intent.putExtra("playlist.id", playlistId);
                intent.putExtra("repeat.mode", MusicPlayer.RepeatMode.all.ordinal());
                controller.context.startService(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        FragmentActivity activity = getActivity();
        TrainingView trainingView = activity instanceof TrainingView ? (TrainingView) activity : null;
        if (trainingView != null) {
            // Unbinds the holder before the view goes away, pairing with bind in onViewCreated.
            trainingView.remove(viewHolder);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        WorkoutHost host = activity instanceof WorkoutHost ? (WorkoutHost) activity : null;
        WorkoutFlow flow = host != null ? host.getPresenter() : null;
        if (flow != null) {
            // Listening only while started means onStepChanged never runs before the views are
            // inflated or after the fragment stops.
            flow.listeners.add(this);
        }
    }

    @Override
    public void onStop() {
        FragmentActivity activity = getActivity();
        WorkoutHost host = activity instanceof WorkoutHost ? (WorkoutHost) activity : null;
        WorkoutFlow flow = host != null ? host.getPresenter() : null;
        if (flow != null) {
            flow.listeners.remove(this);
        }
        super.onStop();
    }

    @Override
    public final void onStepChanged(WorkoutFlow flow) {
        // Next shows only if some later step is available, and prev only if some earlier one is;
        // pause and extra-mile steps return false and are passed over. With steps [A, pause, B]
        // and currentIndex 1, both show.
        boolean nextOk = false;
        for (int i = flow.currentIndex + 1, len = flow.steps.size(); i < len; ++i) {
            if (flow.steps.get(i).isAvailable(flow)) {
                nextOk = true;
                break;
            }
        }
        viewHolder.nextView.setVisibility(nextOk ? View.VISIBLE : View.GONE);

        boolean prevOk = false;
        for (int i = flow.currentIndex - 1; i >= 0; --i) {
            if (flow.steps.get(i).isAvailable(flow)) {
                prevOk = true;
                break;
            }
        }
        viewHolder.prevView.setVisibility(prevOk ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = getActivity();
        WorkoutHost host = activity instanceof WorkoutHost ? (WorkoutHost) activity : null;
        WorkoutFlow flow = host != null ? host.getPresenter() : null;
        if (flow == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.fragment_workout_pause:
                // The pause button only asks the TrainingView host to refresh; the flow is not
                // touched here.
                TrainingView trainingView = getActivity() instanceof TrainingView ? ((TrainingView) getActivity()) : null;
                if (trainingView != null) {
                    trainingView.refresh();
                }
                break;
            case R.id.fragment_workout_prev:
                if (clickLocked.compareAndSet(false, true)) {
                    // The reset is posted on the fragment's view, so the lock lifts 500 ms later
                    // on the main thread.
                    getView().postDelayed(new ClickResetRunnable(this), 500);
                    if (flow.steps.size() > 0) {
                        // Reads the indexed step, not currentStep, so a pending step on top does
                        // not decide the branch.
                        WorkoutStep current = flow.steps.get(flow.currentIndex);
                        long now = System.currentTimeMillis();
                        // A second prev tap within 3000 ms of the last jump, or an unavailable
                        // current step, moves back to the nearest earlier available step;
                        // otherwise the tap restarts the current step. If no earlier step is
                        // available nothing moves, though lastJumpTime still updates.
                        if (now - flow.lastJumpTime <= 3000 || !current.isAvailable(flow)) {
                            for (int i = flow.currentIndex - 1; i >= 0; --i) {
                                if (flow.steps.get(i).isAvailable(flow)) {
                                    if (flow.currentStep != null) {
                                        flow.currentStep.onCancel(flow);
                                        flow.currentStep.onExit(flow);
                                        flow.currentStep = null;
                                    }
                                    flow.currentIndex = i;
                                    flow.enterStep(flow.steps.get(flow.currentIndex), true);
                                    break;
                                }
                            }
                        } else {
                            // Restarts in place: onCancel, the timer hook and onStart run without
                            // onExit or onEnter, and listeners are not notified.
                            current.onCancel(flow);
                            current.accumulatePauseTime(flow);
                            current.onStart(flow);
                        }
                        flow.lastJumpTime = System.currentTimeMillis();
                    }
                }
                break;
            case R.id.fragment_workout_next:
                if (clickLocked.compareAndSet(false, true)) {
                    getView().postDelayed(new ClickResetRunnable(this), 500);
                    // Stamped before the search, so a prev tap within 3 s after next moves back
                    // even when next found nothing to move to.
                    flow.lastJumpTime = System.currentTimeMillis();
                    // Moves to the nearest later available step; when none remains nothing
                    // happens, and the flow is not finished.
                    for (int i = flow.currentIndex + 1, len = flow.steps.size(); i < len; ++i) {
                        if (flow.steps.get(i).isAvailable(flow)) {
                            if (flow.currentStep != null) {
                                flow.currentStep.onCancel(flow);
                                flow.currentStep.onExit(flow);
                                flow.currentStep = null;
                            }
                            flow.currentIndex = i;
                            flow.enterStep(flow.steps.get(flow.currentIndex), true);
                            break;
                        }
                    }
                }
                break;
            case R.id.fragment_workout_play:
                // With a pending step, next() exits it and re-enters the indexed step; otherwise
                // it advances or finishes. The music service then gets a control intent if a
                // player is available.
                flow.next();

                if (playlistController.musicPlayerAvailable) {
                    Intent intent = MusicPlayerControl.createControlIntent(14);
                    playlistController.context.startService(intent);
                }
                break;
            default:
                flow.onClick(view);
        }
    }
}
