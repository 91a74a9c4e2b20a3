/*
 * Manages the automatic-sharing preferences and the Facebook and Twitter login state used when
 * sharing. Facebook state lives in the user settings of the view model singleton, and a stored
 * access token there lets login skip authorization. Twitter state lives in the TwitterAppInterface
 * built once in the constructor. Login methods report through the listener passed in, and the
 * error helpers post their dialogs to the activity's UI thread, so they may be called from any
 * thread.
 */
package com.dradatro.android.sixpack.viewmodel;

import android.app.Activity;
import android.content.Context;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.sharing.provider.FacebookSharing;
import com.dradatro.android.common.sharing.provider.TwitterAppProvider;
import com.dradatro.android.common.ui.layout.LoginDialogs;
import com.dradatro.android.common.util.PackageUtils;
import com.dradatro.android.common.util.settings.SettingsInitializer;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.interfaces.FacebookAppInterface;
import com.dradatro.android.interfaces.FacebookLoginListener;
import com.dradatro.android.interfaces.TwDialogListener;
import com.dradatro.android.interfaces.TwitterAppInterface;
import com.dradatro.android.sixpack.layout.SixpackLayout;

public class SocialSharingViewModel
{

	private static final String KEY_SHARE_AUTO_TWITTER = "ShareAutoTwitter";
	private static final String KEY_SHARE_AUTO_FACEBOOK = "ShareAutoFacebook";
	private static final String KEY_SHARE_AUTO_GPLUS = "ShareAutoGPlus";

	public SettingsInitializer<Boolean> autoShareFacebook;
	public SettingsInitializer<Boolean> autoShareTwitter;
	public SettingsInitializer<Boolean> autoShareGPlus;

	private Context context;
	private TwitterAppInterface twitter;

	/**
	 * Keeps the application context, not the activity, for later package and Facebook lookups,
	 * while the Twitter client is created from the activity itself.
	 */
	public SocialSharingViewModel(Activity activity)
	{
		autoShareFacebook = new SettingsInitializer<Boolean>(Boolean.class, KEY_SHARE_AUTO_FACEBOOK, true);
		autoShareTwitter = new SettingsInitializer<Boolean>(Boolean.class, KEY_SHARE_AUTO_TWITTER, true);
		autoShareGPlus = new SettingsInitializer<Boolean>(Boolean.class, KEY_SHARE_AUTO_GPLUS, false);
		this.context = activity.getApplicationContext();
		this.twitter = TwitterAppProvider.create(activity);
	}

	public boolean isGooglePlusAvailable()
	{
		return PackageUtils.isPackageInstalled(context, "com.google.android.apps.plus");
	}

	public boolean isFacebookLoggedIn()
	{
		return SixpackViewModel.getInstance().getSettingsViewModel().getUserSettings().isFacebookLogin();
	}

	public boolean isFacebookConnected()
	{
		// Counts as connected when either the login flag is set or a Facebook access token is
		// stored, so a stored token without a Facebook login still qualifies.
		return isFacebookLoggedIn() || SixpackViewModel.getInstance().getSettingsViewModel().getUserSettings().hasFacebookAccessToken();
	}

	public boolean isFacebookConnectedAndSharingAllowed()
	{
		if (isFacebookConnected())
		{
			FacebookAppInterface fb = FacebookSharing.getFacebookApp(context);
			FacebookSharing.getFacebookApp(context);
			// Sharing needs the publish_actions permission on top of a connection; a connected
			// account without it returns false.
			if (!fb.hasPermission("publish_actions"))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		return false;
	}

	public boolean isTwitterConnected()
	{
		return twitter.hasAccessToken();
	}

	public void logoutTwitter()
	{
		if (twitter.hasAccessToken())
		{
			twitter.resetAccessToken();
		}
	}

	public void loginTwitter(Activity activity, TwDialogListener listener)
	{
		// When a token is already present, the listener completes at once with a placeholder
		// string rather than real response data. If the activity is finishing, neither branch runs
		// and the listener is never called.
		if (twitter.hasAccessToken())
		{
			listener.onComplete("dummy data");
		}
		else if (!activity.isFinishing())
		{
			twitter.setListener(listener);
			twitter.authorize(activity);
		}
	}

	public void loginFacebook(final Activity activity, final FacebookLoginListener listener)
	{
		final User userSettings = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
		// A stored token is reused and passed to the listener with its saved expiration, which
		// skips the authorization flow.
		if (userSettings.hasFacebookAccessToken())
		{
			listener.onLoginSucceeded(userSettings.fbAccessToken.get(), userSettings.fbAccessTokenExpirationTime.get());
		}
		else if (!activity.isFinishing())
		{
			FacebookSharing.getFacebookApp(activity).authorize(activity, new FacebookLoginListener()
			{
				@Override
				public void onLoginSucceeded(final String accessToken, final long expirationTimeStamp)
				{
					AppLog.info("butt", "SocialSharingViewModel::onLoginSucceeded: fb login success!");
					// The token and its expiration are saved before the caller's listener runs, so
					// the stored values are already updated inside that callback.
					userSettings.fbAccessToken.set(accessToken);
					userSettings.fbAccessTokenExpirationTime.set(Long.valueOf(expirationTimeStamp));
					listener.onLoginSucceeded(accessToken, expirationTimeStamp);
				}

				@Override
				public void onLoginFailed(final boolean aborted, final Exception e)
				{
					AppLog.error("butt", "SocialSharingViewModel::onLoginFailed: fb login error! aborted: "+aborted, e);
					listener.onLoginFailed(aborted, e);
				}
			});
		}
	}

	public void logoutFacebook()
	{
		User userSettings = ViewModel.getInstance().getSettingsViewModel().getUserSettings();

		// Only when a token exists are the stored token and its expiration reset and the Facebook
		// client logged out; otherwise nothing happens.
		if (userSettings.hasFacebookAccessToken())
		{
			userSettings.fbAccessToken.set("");
			userSettings.fbAccessTokenExpirationTime.set(0L);
			FacebookSharing.getFacebookApp(context).logout();
		}
	}

	public void showTwitterError(final Activity activity)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The general sharing error text gets the Twitter name filled in before it is
				// shown in a dialog with an OK button.
				String errorMessage = activity.getString(R.string.error_share_social_networks_general,
														 activity.getString(R.string.twitter));
				SixpackLayout.showDialog(activity, SixpackLayout.createDialog(activity, activity.getString(R.string.error_share_twitter_title),
																errorMessage, activity.getString(R.string.ok)));
			}
		});
	}

	public void showFacebookError(final Activity activity)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				LoginDialogs.show(activity);
			}
		});
	}

	public TwitterAppInterface getTwitter()
	{
		return twitter;
	}
}
