/*
 * Result callback for RegistrationAdditionsActivity's user data upload that only logs under the
 * application's log tag: a debug line on success, an error with the exception on failure. The
 * status code, response object and message are ignored, and no state or UI changes.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.log.AppLog;
import app.ui.WebserviceCallback;

final class RegistrationAdditionsCallback
    implements WebserviceCallback
{

    final RegistrationAdditionsActivity activity;

    RegistrationAdditionsCallback(RegistrationAdditionsActivity additionsActivity)
    {
        activity = additionsActivity;
    }

    public final void onSuccess(int statusCode, Object responseObject)
    {
        AppLog.debug(ApplicationStatus.getInstance().getProjectConfiguration().getApplicationLogTag(), "RegistrationAdditionsActivity:uploadUserData, onSuccess!");
    }

    public final void onError(int statusCode, Exception exception, String uniqueErrorId)
    {
        AppLog.error(ApplicationStatus.getInstance().getProjectConfiguration().getApplicationLogTag(), "RegistrationAdditionsActivity:uploadUserData, onError!", exception);
    }
}
