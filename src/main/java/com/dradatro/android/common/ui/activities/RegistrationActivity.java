/*
 * Runs the sign-up screen, or edits an existing profile when the "updateOnly" extra is set. An
 * AvatarFragment collects the input, and the done action or Back calls submitRegistration. In
 * update mode it writes the values into the shared user settings, sends a user update and finishes
 * at once. Otherwise it builds or completes a RegisterUserRequest and passes it to a
 * RegistrationHelper with this activity as listener. The helper then reports back through
 * onFinished or onError, and through showProgress and hideProgress, which set and clear the
 * requestInProgress flag.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.butttrainer.lite.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.user.UserData;

import com.dradatro.android.common.MenuRes;
import com.dradatro.android.common.SharedInstanceHolder;
import com.dradatro.android.common.analytics.SignInSummaryEvent;
import com.dradatro.android.common.sharing.facebook.FacebookSharing;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.ui.fragments.AvatarFragment;
import com.dradatro.android.common.ui.login.RegistrationHelper;
import com.dradatro.android.common.ui.login.RegistrationListener;
import com.dradatro.android.common.util.network.WebserviceRequests;
import com.dradatro.android.common.util.tracking.TrackingReporterProvider;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.Webservice;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Activity for user registration.
 */
public class RegistrationActivity extends DradatroBaseFragmentActivity implements RegistrationListener
{
	/**
	 * Indicates whether only name etc. should be updated, or when getting a new account
	 * LoginData, etc.
	 */
	private boolean updateOnly = false;

	/**
	 * Set by showProgress and cleared by hideProgress; while it is true, submitRegistration does
	 * nothing, so a second tap cannot start a second request.
	 */
	private boolean requestInProgress = false;
	private AvatarFragment registrationFragment;
	/**
	 * Only read to label analytics events: "Facebook" when non-null, "Email" otherwise.
	 */
	private RegisterUserRequest socialRequest;
	View mainLayout;
	ProgressBar progressBar;
	private String lastScreenShown;
	/**
	 * Shared settings model: the update-only path writes the edited fields into it, and onFinished
	 * reads its login type.
	 */
	final User userSettings = ViewModel.getInstance().getSettingsViewModel().getUserSettings();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);
		getActionBar().setDisplayUseLogoEnabled(false);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		getActionBar().setTitle(R.string.registration_title);

		mainLayout = findViewById(R.id.main_content);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		Intent startIntent = getIntent();
		// Each extra is read only when the key is present, so a missing "updateOnly" leaves the
		// default false.
		if (startIntent != null && startIntent.getExtras() != null && startIntent.getExtras().containsKey("updateOnly"))
		{
			updateOnly = startIntent.getExtras().getBoolean("updateOnly");
		}
		if (startIntent != null && startIntent.getExtras() != null && startIntent.getExtras().containsKey("lastScreenShown"))
		{
			lastScreenShown = startIntent.getExtras().getString("lastScreenShown");
		}

		// On a fresh start the fragment gets the intent's data URI under "_uri" plus every extra;
		// after recreation the fragment manager already holds it under the tag
		// "registrationFragment".
		if (savedInstanceState == null)
		{
			registrationFragment = AvatarFragment.newInstance();
			Bundle args = new Bundle();
			if (startIntent != null)
			{
				Uri startUri = startIntent.getData();
				if (startUri != null)
				{
					args.putParcelable("_uri", startUri);
				}
				if (startIntent.getExtras() != null)
				{
					args.putAll(startIntent.getExtras());
				}
			}
			// If there are no arguments, the fragment keeps whatever arguments newInstance gave
			// it; otherwise they are merged in or set.
			if (args.size() > 0)
			{
				if (registrationFragment.getArguments() != null)
				{
					registrationFragment.getArguments().putAll(args);
				}
				else
				{
					registrationFragment.setArguments(args);
				}
			}
			getSupportFragmentManager().beginTransaction().add(R.id.registration_fragment_container, registrationFragment, "registrationFragment").commit();
		}
		else
		{
			registrationFragment = (AvatarFragment) getSupportFragmentManager().findFragmentByTag("registrationFragment");
		}
		// Runs in both branches and puts the instance held in registrationFragment into the
		// container.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.registration_fragment_container, registrationFragment);
		ft.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(MenuRes.registration, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				onBackPressed();
				break;
			}
			// Both this item and Back in update mode go through submitRegistration, so both get
			// the same validation and in-progress guard.
			case R.id.menu_registration_done:
			{
				submitRegistration();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		// In update mode Back saves instead of leaving: the screen closes only through onFinished,
		// which runs when the input is valid and no request is running.
		if (updateOnly)
		{
			submitRegistration();
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onStart()
	{
		TrackingReporterProvider.get().reportScreenView(this, "register");
		super.onStart();
	}

	@Override
	protected void onResume()
	{
		SharedInstanceHolder.getSharedInstance().logScreen("Register");
		super.onResume();
	}

	private void submitRegistration()
	{
		// Invalid input or a running request makes this a no-op, with no message from this method.
		if (registrationFragment.isInputValid() && !requestInProgress)
		{
			showProgress();
			if (updateOnly)
			{
				// The birthday millis are read as UTC and only the day, month and year are copied
				// into a local calendar. For example, 1990-05-01T00:00Z in a UTC-5 zone would read
				// as April 30 locally, but the copy keeps May 1. The local calendar keeps the
				// current time of day.
				GregorianCalendar calendar = new GregorianCalendar();
				calendar.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
				calendar.setTimeInMillis(registrationFragment.getBirthday());
				Calendar localCal = Calendar.getInstance();
				localCal.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
				localCal.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
				localCal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));

				// The edited values go into the shared settings before the update request is built
				// from them; onFinished is then called without waiting for
				// RegistrationUpdateCallback.
				userSettings.firstName.set(registrationFragment.getFirstName());
				userSettings.lastName.set(registrationFragment.getLastName());
				userSettings.gender.set(registrationFragment.getGender());
				userSettings.birthday.set(localCal);
				userSettings.agbAccepted.set(true);
				Webservice.updateUser(WebserviceRequests.createUpdateUser(userSettings), new RegistrationUpdateCallback(this));
				onFinished();
			}
			else
			{
				RegistrationHelper registrationHelper = new RegistrationHelper(this);
				registrationHelper.setAvatarPath(registrationFragment.getAvatarPath());

				RegisterUserRequest registerRequest = registrationFragment.getRegisterRequest();
				// A request already prepared by the fragment keeps its other fields, such as
				// credentials, and only the fields editable here are overwritten.
				if (registerRequest != null)
				{
					// if we already have a regsiter request, we need to updated
					// all the data which can be changed in this activity
					registerRequest.getUserData().setFirstName(registrationFragment.getFirstName());
					registerRequest.getUserData().setLastName(registrationFragment.getLastName());
					registerRequest.getUserData().setGender(registrationFragment.getGender());
					registerRequest.getUserData().setBirthday(registrationFragment.getBirthday());
					registerRequest.setEmail(registrationFragment.getEmail());
				}
				else
				{
					// in this case we don't have a RegisterRequest already. We
					// create one "from scratch"
					registerRequest = new RegisterUserRequest();

					// try to get country ISO code trough telephony locale
					// first.
					// If this is not available, because of missing region or
					// tablet devices, get the
					// country code through the general locale.
					TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					String countryCode;
					// The network country is used only on a device with a phone radio that reports
					// a non-empty value; otherwise the default locale's country is used.
					if (tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE && !tm.getNetworkCountryIso().equals(""))
					{
						countryCode = tm.getNetworkCountryIso();
					}
					else
					{
						countryCode = Locale.getDefault().getCountry();
					}

					registerRequest.setEmail(registrationFragment.getEmail());

					UserData userData = new UserData();
					userData.setFirstName(registrationFragment.getFirstName());
					userData.setLastName(registrationFragment.getLastName());
					userData.setGender(registrationFragment.getGender());
					userData.setBirthday(registrationFragment.getBirthday());
					userData.setLocale(Locale.getDefault().toString());
					userData.setCountryCode(countryCode);
					// For example, "US" makes isOtherCountry false and stores unit 1, while "de"
					// stores 0.
					userData.setUnit((byte) (isOtherCountry(countryCode) ? 0 : 1));
					userData.setAgbAccepted(true);

					// A stored, non-empty Facebook token takes priority, and in that case the
					// password field from the form is not sent.
					if (FacebookSharing.getInstance(this).getToken() != null && !FacebookSharing.getInstance(this).getToken().equals(""))
					{
						// a stored access token is sent instead of a password
						registerRequest.setTokenType("OAuth2.0");
						registerRequest.setAccessToken(FacebookSharing.getInstance(this).getToken());
					}
					else
					{
						registerRequest.setPassword(registrationFragment.getPassword());
					}
					registerRequest.setUserData(userData);
				}

				// The helper takes over from here: its outcome comes back through onFinished or
				// onError on this activity.
				registrationHelper.setRegisterRequest(registerRequest);
				registrationHelper.setListener(this);
				registrationHelper.register();
			}
		}
	}

	/**
	 * Case-insensitive check: it returns false only for "us", "uk" or "gb" and true for any other code.
	 */
	public static boolean isOtherCountry(String countryCode)
	{
		return !countryCode.equalsIgnoreCase("us") && !countryCode.equalsIgnoreCase("uk") && !countryCode.equalsIgnoreCase("gb");
	}

	@Override
	public final void onFinished()
	{
		// The registration is reported with the current login type from the settings, then the
		// method logs a summary event, sets RESULT_OK and closes the screen.
		TrackingReporterProvider.get().reportRegistration(this, userSettings.loginType.get().intValue());
		if (socialRequest != null)
		{
			SharedInstanceHolder.getSharedInstance().logEvent(new SignInSummaryEvent("Facebook", this, null));
		}
		else
		{
			SharedInstanceHolder.getSharedInstance().logEvent(new SignInSummaryEvent("Email", this, null));
		}
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public final void onError(int errorCode)
	{
		String source;
		if (socialRequest != null)
		{
			source = "Facebook";
		}
		else
		{
			source = "Email";
		}
		// 402, 460 and 500 each get their own failure label, and any other code is logged as an
		// unknown failure, always with the same source label as onFinished.
		switch (errorCode)
		{
			case 402:
				SharedInstanceHolder.getSharedInstance().logEvent(new SignInSummaryEvent(source, this, "Login Incorrect Email Or Password"));
				break;
			case 460:
				SharedInstanceHolder.getSharedInstance().logEvent(new SignInSummaryEvent(source, this, "Register Email Already Exists"));
				break;
			case 500:
				SharedInstanceHolder.getSharedInstance().logEvent(new SignInSummaryEvent(source, this, "Status Server Error"));
				break;
			default:
				SharedInstanceHolder.getSharedInstance().logEvent(new SignInSummaryEvent(source, this, "Login Unknown Failure"));
				break;
		}
		// Clearing the progress state lets the user correct the input and submit again.
		hideProgress();
	}

	@Override
	public final void showProgress()
	{
		// The flag is set immediately on the calling thread, while the view change is posted to
		// the UI thread through runOnUiThread.
		requestInProgress = true;
		runOnUiThread(new ShowRegistrationRunnable(this));
	}

	@Override
	public final void hideProgress()
	{
		requestInProgress = false;
		runOnUiThread(new HideRegistrationRunnable(this));
	}
}
