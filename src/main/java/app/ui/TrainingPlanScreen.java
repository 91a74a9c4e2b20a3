/*
 * Shows the user's next training day: its level, progress within the level, projected finish date,
 * next workout date and duration, and its list of sets. From here the user can start the workout,
 * download missing videos or open a music player. On every onStart the set views are cleared, and
 * loadTrainingDay reads the next day id from the shared training prefs, loads that day and its
 * progress through the content provider, and passes them to updateTrainingSets and
 * updateProgressViews. Music settings come from the shared profile and session preference holders
 * captured in the constructor, and playlist picks return through onActivityResult. Cast route
 * callbacks and the event bus subscription are added in onStart and removed in onStop, so updates
 * are only handled while the screen is started.
 */
package app.ui;

import com.dradatro.android.sixpack.activities.NavigatorActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.MediaRouteActionProvider;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.container.TrainingProgress;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;
import com.dradatro.android.sixpack.events.UpdateTrainingPlanEvent;
import com.dradatro.android.sixpack.fragments.TrainingDayChooserFragment;
import com.dradatro.android.sixpack.remote.cast.PresentationService;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that is its own click listener for the start button, the playlist views, the progress
 * panel and the next-workout texts; onClick routes these by view id.
 */
public class TrainingPlanScreen extends BaseFragment implements View.OnClickListener {
    /**
     * Request code sent with both music player launches, so onActivityResult can recognise the
     * playlist result; results for any other code are ignored there.
     */
    private static final int REQUEST_PICK_PLAYLIST = 2378;
    private TextView dayCountText;
    private TextView dayText;
    private FrameLayout playlistPicker;
    private TextView playlistText;
    private TrainingPrefs planState;
    private View rootView;
    private View startWorkoutButton;
    private TextView targetDateText;
    /**
     * Id of the day being shown; loadTrainingDay may replace it with a fallback before retrying,
     * and both the target-date loop and startWorkout read it.
     */
    private int trainingDayId;
    private ProgressBar levelProgress;
    private TextView levelText;
    private WorkoutHeaderView workoutLayout;
    private TextView nextTrainingText;
    private TextView nextWorkoutDateText;
    private TextView nextWorkoutDurationText;
    private TrainingDay trainingDay;
    private TrainingProgress trainingProgress;
    /**
     * Holds the skip flags for the use-player and install dialogs.
     */
    private SessionPrefs musicPreferences;
    /**
     * Holds the playlist name and id, and whether the external player is in use.
     */
    private ProfileState musicState;
    /**
     * Created in onViewCreated only on API 19 and up; every use checks for null, so cast handling
     * is skipped on older devices.
     */
    private WorkoutMediaRouteHelper castHelper;

    /**
     * Creates the shared preference holders if nothing else has created them yet, so both fields
     * point at the same objects that other screens read and write.
     */
    public TrainingPlanScreen() {
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        this.musicState = AppState.preferences;

        if (AppPreferences.sessionPrefs == null) {
            AppPreferences.sessionPrefs = new SessionPrefs();
        }
        this.musicPreferences = AppPreferences.sessionPrefs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and adds the music, start and media-route items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        boolean returnFromWorkoutScreen;
        if (AppPreferences.sessionPrefs == null) {
            AppPreferences.sessionPrefs = new SessionPrefs();
        }
        // The flag tells whether this start follows a workout; it picks the screen name that is
        // tracked and is reset to false, so the next start counts as a plain visit.
        returnFromWorkoutScreen = AppPreferences.sessionPrefs.isAfterWorkout.get();
        if (returnFromWorkoutScreen) {
            ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance())
                    .getSixpackTracker()
                    .trackScreen(getActivity(), "trainingplan_after_activity");
            if (AppPreferences.sessionPrefs == null) {
                AppPreferences.sessionPrefs = new SessionPrefs();
            }
            AppPreferences.sessionPrefs.isAfterWorkout.set(false);
        } else {
            ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance())
                    .getSixpackTracker()
                    .trackScreen(getActivity(), "trainingplan");
        }
        // Clear the shown training sets
        if (workoutLayout != null) {
            // The header keeps its data list and view list in step, so both lists and the child
            // views are emptied together.
            WorkoutHeaderView layout = workoutLayout;
            layout.trainingSets.clear();
            layout.trainingSetViews.clear();
            layout.removeAllViews();
        }
        // The next training day is re-read on every start, because the stored next day id may have
        // changed while this screen was stopped.
        loadTrainingDay();

        // Register cast callback and service intent
        if (castHelper != null) {
            WorkoutMediaRouteHelper helper = castHelper;
            // The callback added here is removed in onStop, so route changes are only handled
            // between these two calls.
            helper.mediaRouter.addCallback(helper.routeSelector, helper.routeCallback, 4);
            // The notification intent is rebuilt on each start, and if a remote display service is
            // already running its notification settings are refreshed to use it.
            Intent intent = helper.serviceIntent = new Intent(getActivity(), NavigatorActivity.class);
            CastRemoteDisplayLocalService service = CastRemoteDisplayLocalService.getInstance();
            if (service != null) {
                service.updateNotificationSettings(helper.createNotificationSettings(intent));
            }
        }

        // Registering subscribes both onEventMainThread handlers, and a sticky
        // UpdateTrainingPlanEvent posted while the screen was stopped is delivered as soon as this
        // call is made.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new IntHolder(0));
    }

    @Override
    public void onStop() {
        // Unregisters before stopping so no events reach the fragment while it is not started; the
        // next onStart registers again.
        EventBus.getDefault().unregister(this);
        // Unregister cast callback
        if (castHelper != null) {
            WorkoutMediaRouteHelper helper = castHelper;
            helper.mediaRouter.removeCallback(helper.routeCallback);
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is refreshed on every resume, which also covers coming back from the external
        // player.
        updatePlaylistName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_training_plan, menu);

        if (castHelper != null) {
            WorkoutMediaRouteHelper helper = castHelper;
            // The route selector is set only when a cast helper exists and the inflated menu
            // actually contains the media-route item.
            MenuItem mr = menu.findItem(R.id.menu_media_route);
            if (mr != null) {
                ((MediaRouteActionProvider) MenuItemCompat.getActionProvider(mr)).setRouteSelector(helper.routeSelector);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The menu item uses the forced flow with dialogs, unlike the playlist views, which
            // pass false.
            case R.id.menu_training_plan_music:
                this.startMusicPlayer(true);
                return true;
            case R.id.menu_training_plan_start_training:
                this.startWorkout();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled pick leaves the stored playlist as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_PLAYLIST:
                    // A missing id extra gives -1, which still stores the name but does not turn
                    // the external player on; for example, id 12 with name Run stores both and
                    // sets useDradatroMusic to true.
                    long playlistId = data.getLongExtra("extra_id", -1);
                    String playlistName = data.getStringExtra("extra_name");
                    musicState.playlistName.set(playlistName);
                    musicState.playlistId.set(playlistId);
                    if (playlistId != -1) {
                        musicState.useDradatroMusic.set(true);
                    }
                    updatePlaylistName();
                    break;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PresentationService presentationService) {
        // Each PresentationService event posts the same IntHolder(0) that onStart posts.
        EventBus.getDefault().post(new IntHolder(0));
    }

    /**
     * With force true, it chooses between the external player and MusicLauncher, asking through
     * dialogs whose answers set skip flags. With force false, it opens the external app's playlist
     * screen for a result, or offers its store page if the app is not installed. Installation is
     * checked by a package lookup on every call.
     */
    private void startMusicPlayer(final boolean force) {
        Boolean skipInstallDialog = this.musicPreferences.skipInstallDialog.get();
        Boolean skipUseDialog = this.musicPreferences.skipUseDialog.get();
        Boolean useDradatroMusic = this.musicState.useDradatroMusic.get();
        Boolean dradatroMusicInstalled = PackageUtils.findPackageInfo(getActivity(), "com.dradatro.android.music") != null;
        if (force) {
            if (dradatroMusicInstalled) {
                // On first use the user is asked whether to use the external player; either answer
                // sets skipUseDialog, so later calls go straight to the stored choice below.
                if (!skipUseDialog) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage(R.string.use_musicplayer_message)
                            .setTitle(R.string.use_musicplayer_title)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    musicPreferences.skipUseDialog.set(true);
                                    musicState.useDradatroMusic.set(true);
                                    openMusicPlayer();
                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    musicPreferences.skipUseDialog.set(true);
                                    musicState.useDradatroMusic.set(false);
                                    MusicLauncher.launch(getActivity());
                                }
                            });

                    alertDialogBuilder.create().show();
                } else {
                    // Once the question has been answered, the stored useDradatroMusic value
                    // picks the player without asking.
                    if (useDradatroMusic) {
                        openMusicPlayer();
                    } else {
                        MusicLauncher.launch(getActivity());
                    }
                }
            } else {
                // If the external app is missing, the install dialog keeps appearing until the
                // user cancels it once; cancel sets skipInstallDialog and falls back to
                // MusicLauncher.
                if (skipInstallDialog) {
                    MusicLauncher.launch(getActivity());
                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    String message = getActivity().getString(R.string.install_musicplayer_message, ThreeDAppsConfiguration.getInstance().getAppname(getActivity()));
                    alertDialogBuilder.setMessage(message)
                            .setTitle(R.string.install_musicplayer_title)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("market://details?id=com.dradatro.android.music"));
                                    // The store intent is only started when some activity can
                                    // handle it, which avoids the exception startActivity throws
                                    // when nothing resolves.
                                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                        startActivity(intent);
                                    }
                                }
                            })
                            .setNegativeButton(com.dradatro.android.voicefeedback.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (force) {
                                        musicPreferences.skipInstallDialog.set(true);
                                        MusicLauncher.launch(getActivity());
                                    }
                                }
                            });
                    alertDialogBuilder.create().show();
                }
            }
        } else {
            // Without force, the external app's playlist activity is opened for a result; the
            // chosen playlist comes back through onActivityResult with REQUEST_PICK_PLAYLIST.
            if (dradatroMusicInstalled) {
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.setComponent(ComponentName.unflattenFromString("com.dradatro.android.music/com.dradatro.android.music.activity.ExternalPlayListActivity"));
                intent.addCategory("android.intent.category.LAUNCHER");
                this.startActivityForResult(intent, REQUEST_PICK_PLAYLIST);
            } else {
                // This dialog has only a yes button and stores no flag, so it appears on every tap
                // for as long as the app is missing.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setMessage(R.string.install_musicplayer_force_message)
                        .setTitle(R.string.install_musicplayer_force_title)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=com.dradatro.android.music"));
                                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                alertDialogBuilder.create().show();
            }
        }
    }

    /**
     * Opens the external player's main activity with the same request code as the playlist picker,
     * so a playlist chosen there is stored by onActivityResult in the same way.
     */
    private void openMusicPlayer() {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setComponent(ComponentName.unflattenFromString("com.dradatro.android.music/com.dradatro.android.music.activity.MusicPlayerMainActivity"));
        intent.addCategory("android.intent.category.LAUNCHER");
        this.startActivityForResult(intent, REQUEST_PICK_PLAYLIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_training_plan, container, false);
        startWorkoutButton = rootView.findViewById(R.id.start_workout);
        playlistText = (TextView) rootView.findViewById(R.id.start_music_player);
        playlistPicker = (FrameLayout) rootView.findViewById(R.id.pick_playlist);
        levelText = (TextView) rootView.findViewById(R.id.training_plan_level_indicator_level);
        targetDateText = (TextView) rootView.findViewById(R.id.training_plan_level_indicator_target);
        dayText = (TextView) rootView.findViewById(R.id.training_plan_level_indicator_day);
        dayCountText = (TextView) rootView.findViewById(R.id.training_plan_level_indicator_daycount);
        nextTrainingText = (TextView) rootView.findViewById(R.id.traning_plan_next_workout_next_training);
        nextWorkoutDateText = (TextView) rootView.findViewById(R.id.traning_plan_next_workout_date);
        nextWorkoutDurationText = (TextView) rootView.findViewById(R.id.traning_plan_next_workout_duration);
        levelProgress = (ProgressBar) rootView.findViewById(R.id.training_plan_level_indicator_progress);

        // Tapping the progress panel, like tapping the next-workout date or duration, opens the
        // training day chooser.
        rootView.findViewById(R.id.fragment_training_progress_info_container).setOnClickListener(this);

        // Below API 21 the progress and indeterminate drawables are tinted with the accent colour
        // through a colour filter; on newer versions this block is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int color = this.getResources().getColor(com.dradatro.android.voicefeedback.R.color.accent);
            levelProgress.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            levelProgress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        if (this.startWorkoutButton != null) {
            this.startWorkoutButton.setOnClickListener(this);
        }

        if (this.playlistPicker != null) {
            this.playlistPicker.setOnClickListener(this);
        }

        if (this.playlistText != null) {
            // The label is filled here at creation as well as in onResume.
            this.updatePlaylistName();
        }

        this.nextWorkoutDateText.setOnClickListener(this);
        this.nextWorkoutDurationText.setOnClickListener(this);

        // Must be assigned before onStart, which clears and fills this header, and before the
        // posted runnable reads its padding.
        workoutLayout = (WorkoutHeaderView) rootView.findViewById(R.id.training_plan_workout_layout);
        initAd(rootView, ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getAdIdTrainingDayBanner());
        startAdLoading(rootView);

        // Posted so it runs after the first layout pass, when the scroll view and its content have
        // real heights.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                View scrollView = rootView.findViewById(R.id.fragment_training_plan_scroll);
                View scrollViewChild = rootView.findViewById(R.id.fragment_training_plan_scroll_content);
                // If the content is taller than the scroll view, the info block is hidden and its
                // container's padding is removed to save space.
                if (scrollView.getHeight() < scrollViewChild.getHeight()) {
                    View layoutInfoContainer = rootView.findViewById(R.id.fragment_training_progress_info_container);
                    View layoutInfo = rootView.findViewById(R.id.fragment_training_progress_info);

                    layoutInfo.setVisibility(View.GONE);
                    layoutInfoContainer.setPadding(0, 0, 0, 0);

                    // Example: content 1400 px tall and container 200 px gives a diff of 1200;
                    // with a 1100 px scroll view that is larger, so the workout header is also
                    // tightened, while with a 1300 px scroll view it is left alone.
                    int diff = scrollViewChild.getHeight() - layoutInfoContainer.getHeight();
                    boolean shouldHide = (diff > scrollView.getHeight());
                    if (shouldHide) {
                        // The header's bottom padding becomes its left and right padding, and half
                        // of it becomes the top and bottom; a bottom padding of 16 gives 16, 8,
                        // 16, 8.
                        int paddingHorizontal = workoutLayout.getPaddingBottom();
                        int paddingVertical = paddingHorizontal / 2;
                        workoutLayout.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cast support is limited to KITKAT and up; below that castHelper stays null.
        boolean hasCastSupport = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (hasCastSupport) {
            castHelper = new WorkoutMediaRouteHelper(getActivity(), new Intent(getActivity(), NavigatorActivity.class));
        }
    }

    private void updatePlaylistName() {
        String playlistName = musicState.playlistName.get();
        // if no playlist is selected, show a placeholder text
        if (playlistText != null) {
            Boolean useDradatroMusic = musicState.useDradatroMusic.get();
            // The placeholder is shown when the name is null or empty, or when the external player
            // is not in use, even if a name is stored.
            if (playlistName == null || playlistName.equals("") || !useDradatroMusic) {
                playlistName = getResources().getString(R.string.no_playlist_selected);
            }
            playlistText.setText(playlistName);
        }
    }

    /**
     * Rebuilds the header from scratch: both lists and the child views are cleared, then each set
     * of trainingDay is added in order, so repeated calls do not duplicate rows; trainingDay and
     * workoutLayout must already be set.
     */
    private void updateTrainingSets() {
        WorkoutHeaderView layout = workoutLayout;
        layout.trainingSets.clear();
        layout.trainingSetViews.clear();
        layout.removeAllViews();
        for (TrainingSet ts : trainingDay.getTrainingSets()) {
            workoutLayout.addTrainingSet(ts);
        }
    }

    /**
     * The loop reads the next day id from the shared training prefs on every pass, and the views
     * are only filled once a progress record exists for that id.
     */
    private void loadTrainingDay() {
        while (true) {
            if (AppPreferences.trainingPrefs == null) {
                AppPreferences.trainingPrefs = new TrainingPrefs();
            }
            planState = AppPreferences.trainingPrefs;
            trainingDayId = planState.nextTrainingDayId.get();
            ContentProviderManager cpm = ContentProviderManager.getInstance(getActivity());
            // The day and its progress are both looked up by the same id, so they describe the
            // same day.
            trainingDay = cpm.getTrainingDay(trainingDayId);
            ContentProviderManager cpm2 = ContentProviderManager.getInstance(getActivity());
            trainingProgress = cpm2.getTrainingProgress(trainingDayId);
            // No progress for this id (no such day): the first day of the user's plan, as
            // TrainingPrefs starts it, is written back to the prefs, because each pass starts by
            // reading the id from there.
            if (this.trainingProgress == null) {
                String gender = UserSettings2.getInstance().gender.get();
                if (!gender.equalsIgnoreCase("M") && !((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).isGenderIndependent()) {
                    trainingDayId = 51;
                } else {
                    trainingDayId = 1;
                }
                this.planState.nextTrainingDayId.set(trainingDayId);
                // no training progress was found, so the training day is loaded again
                continue;
            }
            // Sets are rebuilt before the progress views; both rely on trainingDay and
            // trainingProgress from this pass.
            updateTrainingSets();
            updateProgressViews();
            break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateTrainingPlanEvent trainingDayId) {
        // The sticky event is removed before reloading so it is not delivered again the next time
        // onStart registers.
        EventBus.getDefault().removeStickyEvent(trainingDayId);
        this.loadTrainingDay();
    }

    /**
     * Fills the level panel, then the next-workout texts; the level panel is only touched when its
     * views exist, but the next-workout date, duration and title are always set and rely on
     * planState and trainingDay from loadTrainingDay.
     */
    private void updateProgressViews() {
        if (levelText != null) {
            levelText.setText(getString(R.string.training_level, trainingProgress.getLevel()));

            dayCountText.setText(getString(R.string.level_day_count, trainingProgress.getTotalDaysInLevel()));

            // The progress object is posted so other subscribers can show the same values.
            EventBus.getDefault().post(trainingProgress);

            long currentUserId = UserSettings2.getInstance().userId.get();
            // The user's last trained day decides whether the bar is shown as full.
            int lastTrainingDayId = ContentProviderManager.getInstance(getActivity()).getLastTrainingDayId(currentUserId);
            TrainingDay lastTrainingDay = ContentProviderManager.getInstance(getActivity()).getTrainingDay(lastTrainingDayId);
            if (AppPreferences.trainingPrefs == null) {
                AppPreferences.trainingPrefs = new TrainingPrefs();
            }
            boolean usrChangedTrainingDay = AppPreferences.trainingPrefs.userSelectedTrainingDay.get();

            levelProgress.setMax(trainingProgress.getTotalDaysInLevel());
            // The bar is shown full when the user has not picked a day by hand and the last
            // trained day reached the end of its level: for any level if not pro, and only for
            // level 3 if pro. Example: a 10-day level with the last day at 10 and not pro shows
            // 10; the same case for pro at level 2 shows the current day instead.
            if (!usrChangedTrainingDay && lastTrainingDay != null &&
                    (((!isPro()) && lastTrainingDay.getDayInLevel() >= trainingProgress.getTotalDaysInLevel()) ||
                    (isPro() && (lastTrainingDay.getDayInLevel() >= trainingProgress.getTotalDaysInLevel()) && lastTrainingDay.getLevel() == 3))) {
                levelProgress.setProgress(trainingProgress.getTotalDaysInLevel());
                dayText.setText(String.format("%d", trainingProgress.getTotalDaysInLevel()));
            } else {
                levelProgress.setProgress(trainingProgress.getCurrentDayInLevel());
                dayText.setText(String.format("%d", trainingProgress.getCurrentDayInLevel()));
            }

            ThreeDAppsConfiguration config = (ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance();
            int group = config.getInitialTrainingPlanGroup();
            // Days of the current level in the configured plan group, used to project when the
            // level ends.
            List<TrainingDay> currentLevelTrainingDays = ContentProviderManager.getInstance(getActivity()).getTrainingDays(group, trainingProgress.getLevel());

            Calendar calendar = Calendar.getInstance();
            // Counting starts from the next workout's timestamp.
            calendar.setTimeInMillis(this.planState.nextTrainingDayTimestamp.get());
            // the last day of the level is left out of the calculation
            currentLevelTrainingDays.remove(currentLevelTrainingDays.size() - 1);
            // Example: after the final day is dropped, days A, B, C have pauses 2, 1, 3 and the
            // current day is B; the loop adds 1 + 3, so the target is 4 days after the next
            // workout. If the current id is not in the list, nothing is added.
            boolean started = false;
            for (TrainingDay td : currentLevelTrainingDays) {
                if (!started && td.getTrainingDayId() == trainingDayId) {
                    started = true;
                }
                if (started) {
                    calendar.add(Calendar.DAY_OF_MONTH, td.getPause());
                }
            }

            targetDateText.setText(getString(R.string.target_date, DateUtils.formatDateTime(getActivity(),
                    calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH)));

        }
        nextTrainingText.setText(getString(R.string.coming_up_next));
        // Shows the weekday and a numeric date for the stored next workout timestamp.
        nextWorkoutDateText.setText(DateUtils.formatDateTime(this.getActivity(),
                this.planState.nextTrainingDayTimestamp.get(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_NUMERIC_DATE));

        int duration = trainingDay.getTrainingDayDuration();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The duration is read as milliseconds into a Date and formatted in UTC, so no zone shift
        // is added and 5400000 prints as 01:30:00.
        nextWorkoutDurationText.setText(formatter.format(new Date(duration)));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_workout:
                ProjectConfiguration.getInstance().getTrackingReporter();
                getActivity();
                this.startWorkout();
                break;
            case R.id.pick_playlist:
            case R.id.start_music_player:
                this.startMusicPlayer(false);
                break;
            case R.id.fragment_training_progress_info_container:
            case R.id.traning_plan_next_workout_date:
            case R.id.traning_plan_next_workout_duration:
                // Opens the day chooser in its own activity, with the select-day title.
                Intent i = IntentFactory.createIntentWithTitle(getActivity(), TrainingDayChooserFragment.class,
                        getString(R.string.menu_select_training_day));
                startActivity(i);
                break;
        }
    }

    /**
     * Starts the shown day's workout, or, if any exercise videos are missing, opens the download
     * screen with the missing exercise ids and the day id instead.
     */
    private void startWorkout() {
        if (!isPro() && this.trainingProgress.getLevel() > 1) {
            // For non-pro users above level 1, the current id is written back and the day reloaded
            // before the video check, so the check uses freshly loaded data.
            this.planState.nextTrainingDayId.set(trainingDayId);
            this.loadTrainingDay();
        }

        // check if videos are present
        ArrayList<Integer> missingVideos = new ArrayList<Integer>();
        // Each set whose exercise video file does not exist adds its exercise id; an id repeats if
        // two sets use the same exercise.
        for (TrainingSet ts : this.trainingDay.getTrainingSets()) {
            if (!ts.getExercise().getVideoFile().exists()) {
                missingVideos.add(ts.getExercise().getId());
            }
        }

        if (!missingVideos.isEmpty()) {
            // we have some missing videos, load them and then start workout
            Logger.forTag(this.getClass().getSimpleName()).info("Videos are missing -> starting download");
            Bundle args = new Bundle();
            args.putIntegerArrayList("exercise_id_list", missingVideos);
            args.putInt("training_day_id", trainingDayId);
            Intent i = IntentFactory.createIntentWithHomeUp(getActivity(), VideoDownloadFragment.class, false);
            i.putExtras(args);
            startActivity(i);
        } else {
            // no missing videos, start workout
            Logger.forTag(this.getClass().getSimpleName()).info("All videos are present -> starting workout");
            // The shared session state is created if needed and marked as new and running, with -1
            // as the start timestamp rather than a real time.
            if (WorkoutSessionState.instance == null) {
                WorkoutSessionState.instance = new WorkoutSessionState();
            }
            WorkoutSessionState sessionState = WorkoutSessionState.instance;
            sessionState.isNew = true;
            sessionState.isRunning = true;
            sessionState.startTimestamp = -1L;
            Intent openWorkoutIntent = new Intent(this.getActivity(), WorkoutActivity.class);
            // The workout activity gets the id of the loaded day object, which is the day the
            // video check just covered.
            openWorkoutIntent.putExtra("training_day_id", trainingDay.getTrainingDayId());
            startActivity(openWorkoutIntent);
        }
    }

}
