/*
 * Routes the answer of a check-user-exists request to BaseLoginActivity, calling onUserExists or
 * onUserNotExists on success.
 */
package com.dradatro.android.common.ui.activities;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;

final class CheckUserExistCallback implements app.ui.WebserviceCallback
{

    final BaseLoginActivity activity;

    CheckUserExistCallback(BaseLoginActivity baseloginactivity)
    {
        activity = baseloginactivity;
    }

    public final void onSuccess(int i, Object obj)
    {
        CheckUserExistResponse checkuserexistresponse = (CheckUserExistResponse)obj;
        // Only an explicit true counts; a null response, a null flag or false all go to
        // onUserNotExists.
        if (checkuserexistresponse != null && checkuserexistresponse.getExists() != null && checkuserexistresponse.getExists().booleanValue())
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
    public final void onError(int i, Exception exception, String s)
    {
        activity.hideProgress();
    }
}
