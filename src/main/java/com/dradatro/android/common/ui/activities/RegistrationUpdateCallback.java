/*
 * Result callback for RegistrationActivity's user update that only logs under the application's
 * log tag: a debug line on success, an error with the exception on failure. The response object,
 * status code and message are not used, and the UI is not touched.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.log.AppLog;
import app.ui.WebserviceCallback;

final class RegistrationUpdateCallback
    implements WebserviceCallback
{

    final RegistrationActivity activity;

    RegistrationUpdateCallback(RegistrationActivity registrationActivity)
    {
        activity = registrationActivity;
    }

    public final void onSuccess(int statusCode, Object responseObject)
    {
        AppLog.debug(ApplicationStatus.getInstance().getProjectConfiguration().getApplicationLogTag(), "RegistrationActivity:updateUser, onSuccess!");
    }

    public final void onError(int statusCode, Exception exception, String uniqueErrorId)
    {
        AppLog.error(ApplicationStatus.getInstance().getProjectConfiguration().getApplicationLogTag(), "RegistrationActivity:updateUser, onError!", exception);
    }
}
