/*
 * Handles the result of a v2 login for the BaseLoginActivity reached through holder.activity. On
 * success it copies the returned user into userSettings, fills in an avatar URL if none is set,
 * registers the login user for later webservice calls and completes the login. New users then go
 * to the main screen, while returning users continue through a PostLoginRunnable posted to the
 * activity's handler. On error it records a failed sign-in event and picks its reaction by HTTP
 * response code.
 */
package com.dradatro.android.common.ui.activities;

import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;

import com.dradatro.android.common.SharedInstanceHolder;
import com.dradatro.android.common.analytics.SignInSummaryEvent;
import com.dradatro.android.common.util.StringUtils;
import com.dradatro.android.common.util.network.LoginResultHandler;
import com.dradatro.android.common.util.network.WebserviceRequests;
import com.dradatro.android.common.util.Tracking;
import com.dradatro.android.webservice.Webservice;

final class LoginV2Listener extends LoginResultHandler
{

	final LoginHolder holder;
	final String email;
	/**
	 * Boxed; onLoginSuccess unboxes it, so it must not be null there.
	 */
	final Boolean keepSignedIn;

	LoginV2Listener(LoginHolder holder, Webservice.LoginV2Provider provider, String email, Boolean keepSignedIn)
	{
		super(provider);
		this.holder = holder;
		this.email = email;
		this.keepSignedIn = keepSignedIn;
	}

	@Override
	public final void onLoginSuccess(LoginV2Response loginV2Response, boolean newUser)
	{
		this.holder.activity.userSettings.id.set(Long.valueOf(loginV2Response.getMe()
				.getId()
				.intValue()));
		this.holder.activity.userSettings.email.set(this.email);

		this.holder.activity.userSettings.setUserData(loginV2Response.getMe());

		// The URL is filled only when it is null or empty, so a URL already present, including one
		// that setUserData may have set, is kept.
		if (this.holder.activity.userSettings.avatarUrl.get() == null || StringUtils.isEmpty(this.holder.activity.userSettings.avatarUrl.get()))
		{
			this.holder.activity.userSettings.avatarUrl.set(this.holder.activity.avatarHelper.getAvatarUrl());
		}

		// Reads email and password back from settings and builds the login user that later
		// webservice requests use.
		com.dradatro.android.webservice.Webservice.setLoginUser(WebserviceRequests.createLoginUser(this.holder.activity.userSettings.email.get()
				.toString(), this.holder.activity.userSettings.password.get()
				.toString()));
		// The last argument is the inverse of keepSignedIn.
		BaseLoginActivity
				.completeLogin(this.holder.activity, this.holder.activity.userSettings.loginType.get(), false, this.holder.activity.autoLogin,
						!this.keepSignedIn.booleanValue());
		if (newUser)
		{
			this.holder.activity.showMainScreen();
			BaseLoginActivity baseloginactivity = this.holder.activity;
			SharedInstanceHolder.getSharedInstance()
					.track(new SignInSummaryEvent("Google+", this.holder.activity.getApplicationContext(), null));
		}
		else
		{
			BaseLoginActivity baseloginactivity1 = this.holder.activity;
			SharedInstanceHolder.getSharedInstance()
					.track(new SignInSummaryEvent("Google+", this.holder.activity.getApplicationContext(), null));
			this.holder.activity.setProgressVisible(false);
			// Progress is hidden first; continueLogin then runs on a later turn of the handler's
			// queue rather than inside this callback.
			this.holder.activity.handler.post(new PostLoginRunnable(this));
		}
	}

	@Override
	public final void onLoginError(int messageHeading, int messageBody, int responseCode, LoginV2Response loginV2Response)
	{
		BaseLoginActivity baseloginactivity = this.holder.activity;
		SharedInstanceHolder.getSharedInstance()
				.track(new SignInSummaryEvent("Google+", this.holder.activity.getApplicationContext(), "Login Unknown Failure"));
		// On 401 the avatar helper is reset before the unauthorized error is shown.
		if (responseCode == 401)
		{
			this.holder.activity.avatarHelper.reset();
			this.holder.activity.showUnauthorizedError();
		}
		else if (responseCode == 403)
		{
			this.holder.activity.hideProgress();
			// Recorded as login result 3.
			Tracking.getInstance().trackLoginResult(this.holder.activity, 3);
			// A conflict dialog needs the conflicting user and the email; without them the method
			// returns after hiding progress and tracking, and shows nothing.
			if (loginV2Response == null || loginV2Response.getConflictingUser() == null || this.email == null)
			{
				return;
			}
			this.holder.activity
					.showConflictDialog(this.holder.activity.getString(messageHeading), this.holder.activity.getString(messageBody, email),
							this.email, loginV2Response.getConflictingUser()
									.getConnectedProviders());
		}
		else
		{
			this.holder.activity.hideProgress();
			this.holder.activity.showMessageDialog(this.holder.activity.getString(messageHeading), this.holder.activity.getString(messageBody));
		}
	}

}
