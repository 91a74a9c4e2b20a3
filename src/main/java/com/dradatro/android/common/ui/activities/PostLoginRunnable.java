/*
 * Posted by LoginV2Listener for returning users; when the handler runs it, it calls continueLogin
 * on the listener's activity.
 */
package com.dradatro.android.common.ui.activities;

final class PostLoginRunnable implements Runnable
{

	final LoginV2Listener loginCallback;

	PostLoginRunnable(LoginV2Listener loginCallback)
	{
		this.loginCallback = loginCallback;
	}

	public final void run()
	{
		this.loginCallback.holder.activity.continueLogin();
	}
}
