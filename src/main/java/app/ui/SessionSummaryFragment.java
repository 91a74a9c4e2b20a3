/*
 * Shows the summary screen after a workout, where the user rates how it felt, adds a note and a
 * photo, and sets the next reminder before leaving. Workout figures come from the hosting
 * activity's intent in readIntentExtras, and the note, feeling and photo are kept across
 * recreation through the saved-state bundle. Every way out (done button, menu item, back, up) goes
 * through saveAndFinish, which stores the extra details on a background thread, schedules
 * reminders and opens the follow-up screens. For premium users the SessionUploader also uploads
 * the session and then, in the same callback, an optional geotagged photo.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import at.dradatro.server.comm.resources.data.assets.GeotaggedPhotoBean;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadResponse;

import com.bumptech.glide.Glide;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.rules.BehaviourRule;
import com.dradatro.android.common.sharing.SharingService;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.webservice.Webservice;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SessionSummaryFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks<Integer>, View.OnClickListener, ReminderDialogFragment.ReminderListener, ImageSource {

	private static final String TAG = SessionSummaryFragment.class.getSimpleName();

	/**
	 * One shared decelerating curve, used by every scale-in animation on the figures.
	 */
	private final Interpolator interpolator;
	/**
	 * Local session row id read from the intent; the SessionUploader uses it both for the content
	 * provider update and for the upload request.
	 */
	private int sessionId;
	private File photoFile;
	private ImageButton photoButton;
	private TextView repetitionsView;
	private TextView heartView;
	private TextView durationView;
	private TextView extraMilesView;
	private EditText noteEdit;
	private Button reminderButton;
	private Button reminderDateButton;
	private View extraMileContainer;
	private long duration;
	/**
	 * Stored rating value, where 0 means none chosen; the buttons map to stored values 1, 5, 2, 3,
	 * 4 in layout order (see onClick and getFeelingButton).
	 */
	private int feeling = 0;
	private ImageButton[] feelingButtons;
	private String note;
	private boolean customWorkout;
	private int trainingPlanLevel;
	private int trainingDdayInLevel;
	private int exercises;
	private String workoutName;
	private View rootView;
	/**
	 * Set to the current time when a photo is picked, and stored and uploaded with it.
	 */
	private long photoTimestamp;
	private boolean lastLiteDay;

	public SessionSummaryFragment() {
		interpolator = new DecelerateInterpolator();
	}

	@Override
	public void onLoadFinished(Loader<Integer> loader, Integer extramile) {
		// Sets the text and then scales the view up from the zero scale set in the layout
		// listener, so the count grows in only once it has been loaded.
		extraMilesView.setText(Integer.toString(extramile));
		extraMilesView.animate()
			.scaleX(1F)
			.scaleY(1F)
			.setInterpolator(interpolator)
			.setDuration(1000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A reminder dialog restored by the fragment manager under this tag has its listener
		// pointed back at this fragment, so time changes made in it still refresh the reminder
		// views.
		ReminderDialogFragment fragment = (ReminderDialogFragment) getFragmentManager().findFragmentByTag("ReminderTimePicker");
		if (fragment != null) fragment.listener = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_session_summary, container, false);
		repetitionsView = (TextView) rootView.findViewById(R.id.session_summary_repetitions);
		heartView = (TextView) rootView.findViewById(R.id.session_summary_heart);
		durationView = (TextView) rootView.findViewById(R.id.session_summary_duration);
		extraMilesView = (TextView) rootView.findViewById(R.id.session_summary_extramiles);
		photoButton = (ImageButton) rootView.findViewById(R.id.session_summary_photo);
		noteEdit = (EditText) rootView.findViewById(R.id.session_summary_note);
		// Only the horizontal padding comes from the dimension; top and bottom padding are set to
		// 0.
		int margin = (int) getResources().getDimension(R.dimen.padding_edit_text);
		noteEdit.setPadding(margin, 0, margin, 0);
		extraMileContainer = rootView.findViewById(R.id.session_summary_extramile_container);
		feelingButtons = new ImageButton[5];
		feelingButtons[0] = (ImageButton) rootView.findViewById(R.id.session_summary_feeling_1);
		feelingButtons[1] = (ImageButton) rootView.findViewById(R.id.session_summary_feeling_2);
		feelingButtons[2] = (ImageButton) rootView.findViewById(R.id.session_summary_feeling_3);
		feelingButtons[3] = (ImageButton) rootView.findViewById(R.id.session_summary_feeling_4);
		feelingButtons[4] = (ImageButton) rootView.findViewById(R.id.session_summary_feeling_5);

		// The tap target for the photo is the overlay view, not photoButton itself, which only
		// displays the image.
		rootView.findViewById(R.id.session_summary_photo_overlay).setOnClickListener(this);
		for (int i = 0; i < feelingButtons.length; i++) {
			feelingButtons[i].setOnClickListener(this);
		}

		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		View actionBarView;

		reminderDateButton = (Button) rootView.findViewById(R.id.session_summary_reminder_date);
		// The layout decides where the reminder controls live: if the body has no date button,
		// they come from an action bar view that holds them; otherwise the action bar gets a view
		// with only the done button and both reminder buttons are taken from the body.
		if (reminderDateButton == null) {
			// try to find elements in actionbar
			actionBarView = inflater.inflate(R.layout.actionbar_session_summary_reminder, null);
			reminderButton = (Button) actionBarView.findViewById(R.id.session_summary_reminder);
			reminderDateButton = (Button) actionBarView.findViewById(R.id.session_summary_reminder_date);
		} else {
			// try to find elements in body
			actionBarView = inflater.inflate(R.layout.actionbar_session_summary_done, null);
			reminderDateButton = (Button) rootView.findViewById(R.id.session_summary_reminder_date);
			reminderButton = (Button) rootView.findViewById(R.id.session_summary_reminder);
		}
		
		// Both action bar layouts must contain the done button, since its listener is set here
		// whichever branch ran.
		actionBarView.findViewById(R.id.session_summary_done).setOnClickListener(this);
		actionBar.setCustomView(actionBarView);

		reminderDateButton.setOnClickListener(this);
		reminderButton.setOnClickListener(this);

		// Runs before any saved state is applied, so note, feeling and photo are still at their
		// defaults here; onActivityCreated calls it again after restoring them.
		readIntentExtras();

		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself on the first layout pass so the intro animation
				// plays only once; before API 16 only the older, deprecated method name exists.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				else {
					@SuppressWarnings("deprecation")
					ViewTreeObserver observer = rootView.getViewTreeObserver();
					//noinspection deprecation
					observer.removeGlobalOnLayoutListener(this);
				}

				// All four figures start at zero scale, but only three are animated here; the
				// extra-mile count is animated in onLoadFinished when its value arrives.
				repetitionsView.setScaleX(0);
				repetitionsView.setScaleY(0);
				heartView.setScaleX(0);
				heartView.setScaleY(0);
				durationView.setScaleX(0);
				durationView.setScaleY(0);
				extraMilesView.setScaleX(0);
				extraMilesView.setScaleY(0);

				repetitionsView.animate()
					.scaleX(1F)
					.scaleY(1F)
					.setInterpolator(interpolator)
					.setDuration(1000);
				heartView.animate()
					.scaleX(1F)
					.scaleY(1F)
					.setInterpolator(interpolator)
					.setDuration(1000);
				durationView.animate()
					.scaleX(1F)
					.scaleY(1F)
					.setInterpolator(interpolator)
					.setDuration(1000);
			}
		});

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Restore order matters: the fields are filled from the bundle first, then
		// readIntentExtras reapplies them to the views, including loading the restored photo.
		if (savedInstanceState != null) {
			note = savedInstanceState.getString("note");
			if (note != null) noteEdit.setText(note);

			feeling = savedInstanceState.getInt("feeling", 0);
			// Both calls target the same button, so the icon ends up active; a feeling of 0 maps
			// to no button and changes nothing.
			updateFeelingButton(feeling, false);
			updateFeelingButton(feeling, true);

			// Photo path and timestamp are written together in onSaveInstanceState, so the
			// timestamp is read only when a path was saved.
			String photoPath = savedInstanceState.getString("photo");
			if (photoPath != null) {
				photoFile = new File(photoPath);
				photoTimestamp = savedInstanceState.getLong("photoTimestamp");
			}

			if (rootView != null) {
				readIntentExtras();
			}

		} else if (!isPro()) {
			Activity activity = getActivity();
			BehaviourRule[] rules = {
				new NoAdsSessionRule(
						activity,
						new LocationTagsLoader(
								activity,
								new LocationTagsLoader.TrackingConfig(((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance())
										.getAdIdAfterWorkoutInterstitial())
						)
				)
			};
			EventBus.getDefault().post(new BehaviourEvent(activity, rules));
		}
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker()
				.trackScreenView(getActivity(), "session_summary");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Note, feeling and photo are what the user entered here; the workout figures are not
		// saved because readIntentExtras reads them from the intent again.
		if (outState == null) outState = new Bundle();

		outState.putString("note", noteEdit.getText().toString());
		outState.putInt("feeling", feeling);
		if (photoFile != null) {
			outState.putString("photo", photoFile.getAbsolutePath());
			outState.putLong("photoTimestamp", photoTimestamp);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		setHasOptionsMenu(true);
	}

	/**
	 * The reminder time is built from today's date: a custom workout adds cwDelay days and takes
	 * its hour and minute from cwTime; a training plan uses the stored next training day with the
	 * hour and minute of cwTimeSecondary. For example, cwDelay 2 and 18:30 shows the weekday two
	 * days from now at 18:30.
	 */
	private void updateReminderViews() {
		// The preference holders are created on first use here and in the other methods that read
		// them, so none of them assume another method ran first.
		if (AppPreferences.notificationPrefs == null) {
			AppPreferences.notificationPrefs = new NotificationPrefs();
		}
		NotificationPrefs prefs = AppPreferences.notificationPrefs;
		Calendar c = Calendar.getInstance();
		Calendar timeCalendar;
		if (customWorkout) {
			timeCalendar = prefs.cwTime.get();
			c.add(Calendar.DAY_OF_MONTH, prefs.cwDelay.get());
		} else {
			timeCalendar = prefs.cwTimeSecondary.get();
			if (AppPreferences.trainingPrefs == null) {
				AppPreferences.trainingPrefs = new TrainingPrefs();
			}
			c.setTimeInMillis(AppPreferences.trainingPrefs.nextTrainingDayTimestamp.get());
		}
		c.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
		c.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
		String date = DateUtils.formatDateTime(getActivity(), c.getTimeInMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY);
		reminderDateButton.setText(date);
		// Custom workouts and training plans each have their own enabled flag; when it is off, the
		// date button is hidden.
		boolean enabled = customWorkout ? prefs.cwEnabled.get() : prefs.notificationEnabled.get();
		if (enabled) {
			reminderButton.setText(R.string.remind_on);
			reminderDateButton.setVisibility(View.VISIBLE);
		} else {
			reminderButton.setText(R.string.reminder_off);
			reminderDateButton.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_session_summary_done:
				saveAndFinish();
				break;
		}
		// The super result is returned even after the done item has been handled.
		return super.onOptionsItemSelected(item);
		}

	@Override
	public boolean onUpPressed() {
		// Up and back both finish through the same save path, so the note, feeling and photo are
		// never dropped by leaving another way.
		saveAndFinish();
		return true;
	}

	@Override
	public boolean onBackPressed() {
		saveAndFinish();
		return true;
	}

	/**
	 * Runs on its own thread started by saveAndFinish, reading the fragment's fields when it runs
	 * rather than copying them at construction. Only the context is turned into the application
	 * context so it can still be used after the activity has finished.
	 */
	class SessionUploader implements Runnable {

		final Context appContext;

		public SessionUploader(Context context) {
			appContext = context.getApplicationContext();
		}

		public void run() {
			// The extra details are always stored locally; an empty string is passed when no photo
			// was chosen or its file has gone.
			ContentProviderManager.getInstance(appContext).updateAdditionalInfo(
					sessionId,
					feeling,
					noteEdit.getText().toString(),
					photoFile != null && photoFile.exists() ? photoFile.getAbsolutePath() : "",
					photoTimestamp);

			UserSettings2 sessionManager = UserSettings2.getInstance();
			// The network upload happens only for premium users; everything below depends on it.
			if (sessionManager != null && sessionManager.isPremium()) {
				UserSettings2 currentSession = UserSettings2.getInstance();
				FragmentActivity activity = getActivity();
				CharSequence token = currentSession.accessToken.getValue();
				TextUtils.isEmpty(!TextUtils.isEmpty(token)
						? currentSession.accessToken.getValue()
						: DeviceAccountHandler.getInstance(activity).getAccessToken());
				Context context = appContext;
				int uploadSessionId = sessionId;
				Webservice.uploadSession(
						context == null ? null : new SessionUploadRequest(context, uploadSessionId),
						new WebserviceCallback(){
							private boolean photoUploaded = false;
							long uploadedSessionId = -1;
							public void onSuccess(int status, Object data) {

								// reset temporary session override value
								if (AppPreferences.trainingPrefs == null) {
									AppPreferences.trainingPrefs = new TrainingPrefs();
								}
								// Any training day the user picked by hand is cleared once the
								// server has accepted the upload, in either reply.
								AppPreferences.trainingPrefs.userSelectedTrainingDay.set(false);

								if(photoUploaded){
									AppLog.tag(TAG).debug("Photo uploaded successfuly");
								} else {
									AppLog.tag(TAG).debug("Session uploaded successfuly");
									if(data instanceof RunSessionUploadResponse){
										RunSessionUploadResponse response = (RunSessionUploadResponse) data;
										// A missing server id becomes -1, which later stops the
										// sharing service from being started.
										uploadedSessionId = response.getRunSessionId() ==  null ? -1 :  response.getRunSessionId();
										ContentProviderManager.getInstance(appContext).signSuccessfulSessionUpload(sessionId, uploadedSessionId, response.getUpdatedAt());

										SharingInfoCallback updateCallback = new SharingInfoCallback() {
											@Override
											public void onResult(AnalyticsEvent result) {
												// The sharing data is marked unsuccessful and gets
												// the server session id before being handed to the
												// sharing service; without a server id nothing is
												// started.
												result.success = false;
												if(uploadedSessionId != -1){
													Long sportSessionId = uploadedSessionId;
													result.values.put("sportSessionId", sportSessionId);
													Intent intent = SharingService.createIntent(appContext, result);
													appContext.startService(intent);
												}
											}
										};

										// Posted sticky, so a subscriber that registers later
										// still receives the callback.
										EventBus.getDefault().postSticky(new SkusEvent(updateCallback));
										// no need to upload a geotagged photo if there is not
										if (photoFile != null && photoFile.exists()) {
											if (AppState.settings == null) {
												AppState.settings = new UsageState();
											}
											int maxGeoPhotoSize = AppState.settings.maxGeoImageSize.get();
											// returns the dimensions of the prepared photo
											int[] dimensions;
											try {
												// The photo is resized to the configured maximum
												// edge before upload; the returned array holds the
												// prepared width and height, used for the photo
												// bean.
												dimensions = DatabaseLocator.resizePhoto(
													Uri.fromFile(photoFile),
													photoFile.getAbsolutePath(),
													maxGeoPhotoSize,
													appContext);

												// Set before the upload starts so that the reply to
												// this second request is logged as a photo result
												// and does not start another upload.
												photoUploaded = true;
												Webservice.uploadGeotaggedPhoto(
													new GeotaggedPhotoBean(photoFile, uploadedSessionId, 0f, 0f, photoTimestamp, 0, 0, "", dimensions[0], dimensions[1]),
													this);
											} catch (IOException e) {
												// A resize failure is only logged; the session
												// itself has already been uploaded.
												AppLog.tag(TAG).error(e, "run");
											}
										}
									}
								}
							}
							public void onError(int status, Exception e, String message) {
								if(photoUploaded){
									AppLog.tag(TAG).error("Photo Upload Error: ");
								} else {
									AppLog.tag(TAG).error("Session Upload Error: ");
								}
								
								AppLog.tag(TAG).error("status: " + status);
								AppLog.tag(TAG).error("Message: " + message);
								AppLog.tag(TAG).error(e, "Exception: ");
							}
						});
			}
		}
	}

	@Override
	public Loader<Integer> onCreateLoader(int id, Bundle args) {
		// Counts all extra miles in the content provider off the main thread; the loader with id 0
		// is started only when the intent asks for the extra-mile section.
		return new BaseAsyncLoader<Integer>(getActivity()) {
			@Override
			public Integer loadInBackground() {
				return ContentProviderManager.getInstance(getActivity()).getCountTotalExtraMiles();
			}
		};
	}

	@Override
	public void onLoaderReset(Loader<Integer> loader) {
		// nothing
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.session_summary_done:
				saveAndFinish();
				break;
			case R.id.session_summary_photo_overlay:
				PhotoPickerUtils.startPhotoPicker(this, getString(com.dradatro.android.voicefeedback.R.string.choose_photo), false);
				break;
			case R.id.session_summary_reminder_date: {
				ReminderDialogFragment dialog = new ReminderDialogFragment();
				Bundle args = new Bundle();
				// The dialog shows a day choice only for custom workouts, which match the
				// delay-in-days setting read in updateReminderViews.
				args.putBoolean("show_day", customWorkout);
				dialog.setArguments(args);
				dialog.show(getActivity().getSupportFragmentManager(), "ReminderTimePicker");
				// The listener is set after show; onCreate sets it again if the dialog is
				// recreated.
				dialog.listener = this;
				break; }
			case R.id.session_summary_reminder: {
				if (AppPreferences.notificationPrefs == null) {
					AppPreferences.notificationPrefs = new NotificationPrefs();
				}
				NotificationPrefs prefs = AppPreferences.notificationPrefs;
				// Flips only the flag that belongs to the current workout type, then updates the
				// buttons the same way updateReminderViews does, without recomputing the date.
				Pref<Boolean> enabledPref = customWorkout ? prefs.cwEnabled : prefs.notificationEnabled;
				enabledPref.set(!enabledPref.get());
				if (enabledPref.get()) {
					reminderButton.setText(R.string.remind_on);
					reminderDateButton.setVisibility(View.VISIBLE);
				} else {
					reminderButton.setText(R.string.reminder_off);
					reminderDateButton.setVisibility(View.GONE);
				}
				break; }

			case R.id.session_summary_feeling_1: {
				// Each feeling button first clears the icon of the old choice, then stores its own
				// value and lights up its own icon; the stored values follow the 1, 5, 2, 3, 4
				// layout mapping.
				updateFeelingButton(feeling, false);
				feeling = 1;
				updateFeelingButton(feeling, true);
				break; }
			case R.id.session_summary_feeling_2: {
				updateFeelingButton(feeling, false);
				feeling = 5;
				updateFeelingButton(feeling, true);
				break; }
			case R.id.session_summary_feeling_3: {
				updateFeelingButton(feeling, false);
				feeling = 2;
				updateFeelingButton(feeling, true);
				break; }
			case R.id.session_summary_feeling_4: {
				updateFeelingButton(feeling, false);
				feeling = 3;
				updateFeelingButton(feeling, true);
				break; }
			case R.id.session_summary_feeling_5: {
				updateFeelingButton(feeling, false);
				feeling = 4;
				updateFeelingButton(feeling, true);
				break; }
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The picker helper handles the result first and hands a chosen image to setUri through
		// this fragment as the ImageSource.
		PhotoPickerUtils.handleResult(this, requestCode, resultCode, intent, this);
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onReminderChanged() {
		updateReminderViews();
	}

	@Override
	public void setUri(Uri uri) {
		// The file is taken from the URI path; if it exists it is shown and stamped with the
		// current time, otherwise an error dialog appears, unless the activity is gone or
		// finishing.
		File file = new File(uri.getPath());
		if (file.exists()) {
			photoFile = file;
			photoButton.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.OVERLAY));
			ImageRequestBuilder request = ImageRequestBuilder.from(getContext());
			request.file = photoFile;
			ImageLoader.load(request).into(photoButton);
			photoTimestamp = System.currentTimeMillis();
		} else {
			Activity activity = getActivity();
			if (activity == null || activity.isFinishing()) return;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(R.string.error_geotag_save_photo);
			builder.setPositiveButton(R.string.ok, null);
			AlertDialog dialog = builder.create();

			if (dialog != null && !activity.isFinishing()) {
				dialog.show();
			}
		}
	}

	@Override
	public String getPath() {
		return "";
	}

	@Override
	public int getRotation() {
		return 0x400;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		final PhotoPermissionHelper photoHelper = PhotoPermissionHelper.INSTANCE;
		// Returns unless this is the request code used here and the first permission came back as
		// granted (0).
		if (requestCode != 0x13BA || grantResults.length <= 0 || grantResults[0] != 0) {
			return;
		}
		// A stored URI waiting for a crop wins; otherwise the helper's flags choose between
		// reopening the picker and starting the camera with one of two request codes.
		if (photoHelper.pendingUri == null) {
			if (photoHelper.cropAfterCapture) {
				PhotoPickerUtils.startPhotoPicker(SessionSummaryFragment.this, photoHelper.outputPath, photoHelper.useAltRequestCode);
			} else {
				boolean useAltRequestCode = photoHelper.useAltRequestCode;
				PhotoPickerUtils.checkAuthorityOverridden(getContext());
				// The camera intent is started only when the permission request reports the
				// permission as already granted; a null intent is skipped.
				if (PhotoPermissionHelper.INSTANCE.requestCameraPermission(SessionSummaryFragment.this, false, null, useAltRequestCode)) {
					Intent cameraIntent = PhotoPickerUtils.createCameraIntent(getContext());
					if (cameraIntent != null) {
						startActivityForResult(cameraIntent, useAltRequestCode ? 0x1CB2 : 0x1CB1);
					}
				}
			}
		} else {
			PhotoPickerUtils.startCrop(SessionSummaryFragment.this, photoHelper.pendingUri, photoHelper.pendingCallback);
		}
	}

	protected Long getReportFragmentId() {
		return 1L;
	}

	@Override
	protected boolean shouldEvaluateRules() {
		return true;
	}

	/**
	 * Defaults when extras are missing: 0 for counts, duration and session id, false for flags,
	 * and -1 for the training plan level and day. It also reapplies note, feeling and photo, so
	 * calling it twice is harmless and is used to refresh the views after a restore.
	 */
	private void readIntentExtras(){
		Intent intent = getActivity().getIntent();
		sessionId = intent.getIntExtra("session_id", 0);
		duration = intent.getLongExtra("duration", 0);
		repetitionsView.setText(Integer.toString(intent.getIntExtra("repetitions", 0)));
		heartView.setText(Integer.toString(intent.getIntExtra("heart", 0)));
		// Duration is passed straight to the formatter with the minutes and seconds pattern shown
		// on screen.
		durationView.setText(TimeFormatter.format2(duration, "mm:ss"));
		customWorkout = intent.getBooleanExtra("custom_workout", false);
		lastLiteDay = intent.getBooleanExtra("lastLiteDay", false);
		// The menu is rebuilt because lastLiteDay and the workout type are only known once the
		// intent has been read.
		getActivity().invalidateOptionsMenu();

		if (intent.getBooleanExtra("extramile", false)) {
			extraMileContainer.setVisibility(View.VISIBLE);
			getLoaderManager().initLoader(0, null, this);
		} else {
			extraMileContainer.setVisibility(View.GONE);
		}
		
		if (note != null) noteEdit.setText(note);

		// Only stored values 1 to 4 are lit up here; a fresh screen has 0 and shows none.
		if (feeling > 0 && feeling <= 4) {
			updateFeelingButton(feeling, false);
			updateFeelingButton(feeling, true);
		}

		if (photoFile != null) {
			photoButton.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.OVERLAY));
			Glide.with(this)
				.load(photoFile)
				.into(photoButton);
		}

		updateReminderViews();

		// Custom workouts carry a name, plan workouts carry level and day; shareSession reads
		// whichever set matches customWorkout.
		if (customWorkout) {
			workoutName = intent.getStringExtra("workoutName");
		} else {
			trainingDdayInLevel = intent.getIntExtra("trainingDdayInLevel", -1);
			trainingPlanLevel = intent.getIntExtra("trainingPlanLevel", -1);
		}
		exercises = intent.getIntExtra("exercises", 0);
	}

	private void saveAndFinish() {
		ProjectConfiguration.getInstance().getTrackingReporter();
		getActivity();

		// The upload thread is started before the activity finishes and is given only the
		// application context.
		new Thread(new SessionUploader(getActivity().getApplicationContext())).start();

		if (AppPreferences.notificationPrefs == null) {
			AppPreferences.notificationPrefs = new NotificationPrefs();
		}
		NotificationPrefs prefs = AppPreferences.notificationPrefs;
		// A reminder is scheduled only if it is enabled for this workout type; the toggle in
		// onClick writes the same flags.
		if (customWorkout) {
			if (prefs.cwEnabled.get()){
				ReminderScheduler.scheduleCustomWorkoutReminder(getActivity().getApplicationContext());
			}
		} else {
			if(prefs.notificationEnabled.get()){
				ReminderScheduler.scheduleTrainingPlanReminder(getActivity().getApplicationContext());
			}
		}

		// The tip screen is opened every time, and it carries lastLiteDay on from this screen's
		// intent.
		Intent tipSummaryActivityIntent = new Intent(getActivity(), TipOfTheDayActivity.class);
		tipSummaryActivityIntent.putExtra("lastLiteDay", lastLiteDay);
		startActivity(tipSummaryActivityIntent);

		if (AppState.profileState == null) {
			AppState.profileState = new ProfileState();
		}
		// Sharing opens on its own only for premium users who chose to always see the sharing
		// view.
		if (AppState.profileState.alwaysOpenSharingView.get() && UserSettings2.getInstance().isPremium()) {
			shareSession();
		}

		AbstractTagsProvider.updateUserTags();
		getActivity().finish();
	}

	private void shareSession() {
		AnalyticsEvent data;
		if (customWorkout) {
			// Duration is cast from long to int for the event; the rating goes in as a property.
			data = new CustomWorkoutEvent(exercises, workoutName, (int) duration);
		} else {
			data = new TrainingPlanEvent(trainingPlanLevel, trainingDdayInLevel, exercises, (int) duration);
		}
		// Marked successful here, while the copy in the upload callback is marked unsuccessful
		// before it goes to the sharing service.
		data.success = true;
		data.values.put("subjectiveFeelingId", feeling);
		int defaultSportType = ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getDefaultSportType();
		SharingOptions options = new SharingOptions();
		options.cropToFit = true;
		options.placeholderTag = "";
		options.hasBorder = false;
		options.sportType = defaultSportType;
		options.scaleType = ImageView.ScaleType.CENTER_INSIDE;
		Intent intent = new Intent(getActivity(), ShareActivity.class);
		intent.putExtra("sharingInfo", data);
		intent.putExtra("extra_landscape_allowed", true);
		intent.putExtra("sharingOptions", options);
		startActivity(intent);
	}

	/**
	 * Reverses the onClick mapping from stored value to button: 1 and 2 to 4 use the index of the
	 * same rank in the layout, except that 5 is the second button. 0 and any unknown value give
	 * null.
	 */
	private ImageButton getFeelingButton(int state) {
		switch (state) {
			case 0: return null;
			case 1: return feelingButtons[0];
			case 2: return feelingButtons[2];
			case 3: return feelingButtons[3];
			case 4: return feelingButtons[4];
			case 5: return feelingButtons[1];
		}
		return null;
	}

	private void updateFeelingButton(int state, boolean active) {
		ImageButton feelingButton = getFeelingButton(state);
		if (feelingButton != null) {
			// Nothing happens for null, so 0 or an unknown rating leaves every icon as it is.
			feelingButton.setImageResource(FeelingIcons.getFeelingIcon(state, active));
		}
	}
}
