/*
 * Shows the workout screen on a Cast receiver display and hands its views to the phone-side
 * workout code. onCreate inflates the workout layout, collects its views into a WorkoutControls,
 * fades in the video and hides controls meant for the phone. onStart and onStop announce the video
 * view and controls through EventBus. Subscribers should use these references only between a ready
 * event and a destroyed event.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.cast.CastPresentation;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.events.RemoteDeviceDestroyedEvent;
import com.dradatro.android.sixpack.events.RemoteDeviceReadyEvent;
import com.dradatro.android.sixpack.layout.WorkoutProgressView;

import org.greenrobot.eventbus.EventBus;

public final class WorkoutCastPresentation extends CastPresentation
{
  /**
   * Holds the views wired in onCreate; the same object goes into both events.
   */
  private WorkoutControls controls;
  VideoPlayerView videoView;

  public WorkoutCastPresentation(Context context, Display display)
  {
    super(context, display);
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.fragment_workout);

    this.videoView = (VideoPlayerView)findViewById(R.id.fragment_workout_videoview);
    this.controls = new WorkoutControls();

    this.controls.rootView = findViewById(R.id.fragment_workout_root);
    this.controls.titleView = ((TextView)findViewById(R.id.fragment_workout_title));
    this.controls.resumeButton = ((ImageButton)findViewById(R.id.fragment_workout_play));
    // The play view and demo text reuse the resume button and title view, so updates to either of
    // a pair land on the same widget.
    this.controls.playView = this.controls.resumeButton;
    this.controls.demoText = this.controls.titleView;
    this.controls.pauseButton = ((ImageButton)findViewById(R.id.fragment_workout_pause));
    this.controls.prevView = findViewById(R.id.fragment_workout_prev);
    this.controls.nextView = findViewById(R.id.fragment_workout_next);
    this.controls.pauseText = ((TextView)findViewById(R.id.fragment_workout_pause_text));
    this.controls.pauseTimeText = ((TextView)findViewById(R.id.fragment_workout_pause_time));
    this.controls.elapsedTimeText = ((TextView)findViewById(R.id.fragment_workout_time_remaining));
    this.controls.repetitionsText = ((TextView)findViewById(R.id.fragment_workout_repetitions));
    this.controls.repetitionsGoalText = ((TextView)findViewById(R.id.fragment_workout_repetition_count));
    this.controls.workoutProgressView = ((WorkoutProgressView)findViewById(R.id.fragment_workout_progress_view));
    this.controls.pauseView = findViewById(R.id.fragment_workout_pause_background);

    ImageView img = (ImageView)findViewById(R.id.fragment_workout_time_imageview);

    // MULTIPLY tints the time icon with the primary text color.
    img.setColorFilter(getResources().getColor(com.dradatro.android.voicefeedback.R.color.text_color_primary), PorterDuff.Mode.MULTIPLY);

    this.controls.bottomBar = findViewById(R.id.workout_bottom_bar);
    this.controls.recoveryText = ((TextView)findViewById(R.id.fragment_workout_pause_continue));
    this.controls.pauseContinueButton = ((Button)findViewById(R.id.fragment_workout_add_recovery_time));
    this.controls.extraMileText = ((TextView)findViewById(R.id.fragment_workout_demo_continue));
    this.controls.extraMileStub = ((ViewStub)findViewById(R.id.fragment_workout_extra_mile_stub));
    this.controls.controlsView = findViewById(R.id.fragment_workout_controls);

    final View videoBlocker = findViewById(R.id.fragment_workout_videoview_blocker);

    // The blocker starts fully opaque over the video, waits 800 ms, then fades out over 500 ms,
    // ending about 1.3 s after creation. It then turns INVISIBLE so it no longer draws.
    videoBlocker.setAlpha(1.0F);
    videoBlocker.animate().setStartDelay(800L).setDuration(500L).alpha(0.0F).setListener(new AnimatorListenerAdapter() {

        @Override
        public final void onAnimationEnd(Animator animation) {

            super.onAnimationEnd(animation);
            videoBlocker.setVisibility(View.INVISIBLE);
        }
    }).start();

    // The video view becomes visible after 250 ms, while the blocker still covers it.
    videoView.postDelayed(new Runnable() {

        @Override
        public final void run() {

            videoView.setVisibility(View.VISIBLE);
        }
    }, 250L);

    WorkoutControls controls = this.controls;

    // -1 is opaque white as an ARGB int. The navigation, pause, extra-mile and recovery controls
    // are hidden on the receiver display.
    controls.rootView.setBackgroundColor(-1);
    controls.prevView.setVisibility(View.GONE);
    controls.nextView.setVisibility(View.GONE);
    controls.pauseButton.setVisibility(View.GONE);
    controls.extraMileText.setVisibility(View.GONE);
    controls.recoveryText.setVisibility(View.GONE);
    controls.pauseContinueButton.setVisibility(View.GONE);
  }

  @Override
  protected final void onStart()
  {
    super.onStart();

    // Posted on every start, so subscribers may receive the same views again after a stop.
    EventBus.getDefault().post(new RemoteDeviceReadyEvent(this.videoView, this.controls));
  }

  @Override
  protected final void onStop()
  {
    super.onStop();

    // Posted on stop so subscribers can release this display's views.
    EventBus.getDefault().post(new RemoteDeviceDestroyedEvent(this.videoView, this.controls));
  }
}
