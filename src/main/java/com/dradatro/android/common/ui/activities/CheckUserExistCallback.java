/*
 * Routes the answer of a check-user-exists request to BaseLoginActivity, calling onUserExists or
 * onUserNotExists on success.
 */
package com.dradatro.android.common.ui.activities;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;

final class CheckUserExistCallback implements app.ui.WebserviceCallback
{

    final BaseLoginActivity activity;

    CheckUserExistCallback(BaseLoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    public final void onSuccess(int statusCode, Object responseObject)
    {
        CheckUserExistResponse response = (CheckUserExistResponse)responseObject;
        // Only an explicit true counts; a null response, a null flag or false all go to
        // onUserNotExists.
        if (response != null && response.getExists() != null && response.getExists().booleanValue())
        {
            activity.onUserExists();
            return;
        } else
        {
            activity.onUserNotExists();
            return;
        }
    }

    /**
     * Errors only hide progress; neither existence callback is called.
     */
    public final void onError(int statusCode, Exception exception, String uniqueErrorId)
    {
        activity.hideProgress();
    }
}
