/*
 * Runs the token exchange for the auth activity off the main thread and writes every result into
 * the activity's fields. doInBackground fetches tokens from the given URL, then the profile with
 * the new access token, and returns whether all four credentials are present. onPostExecute turns
 * that into onSuccess or onFailure on the listener.
 */
package com.dradatro.android.common.ui.activities;

import android.os.AsyncTask;

import com.dradatro.android.common.docomo.DocomoApi;
import com.dradatro.android.common.docomo.DocomoResponse;

final class DocomoAuthTask extends AsyncTask
{

    final DocomoAuthActivity activity;
    final String url;
    final DocomoAuthListener listener;

    DocomoAuthTask(DocomoAuthActivity authActivity, String tokenUrl, DocomoAuthListener authListener)
    {
        super();
        activity = authActivity;
        url = tokenUrl;
        listener = authListener;
    }

    protected final Object doInBackground(Object params[])
    {
        DocomoResponse tokenResponse = DocomoApi.fetchToken(url);
        // A non-200 token response skips both fetches and sets no error fields; the result then
        // depends only on what the activity fields already hold.
        if (tokenResponse.getStatusCode() == 200)
        {
            String body = tokenResponse.getBody();
            activity.accessToken = DocomoApi.parseAccessToken(body);
            activity.refreshToken = DocomoApi.parseRefreshToken(body);
            DocomoResponse profileResponse = DocomoApi.fetchProfile(activity.accessToken);
            int profileStatusCode = profileResponse.getStatusCode();
            body = profileResponse.getBody();
            // A failed profile fetch records its status code and parsed message on the activity
            // and leaves the profile token fields untouched.
            if (profileStatusCode == 200)
            {
                activity.docomoProfile.token = DocomoApi.parseToken(body);
                activity.docomoProfile.tokenSecret = DocomoApi.parseTokenSecret(body);
            } else
            {
                activity.errorCode = profileStatusCode;
                activity.errorMessage = DocomoApi.parseErrorMessage(body);
            }
        }
        // Success is judged from the activity's fields, not from local results: access token,
        // refresh token, profile token and secret must all be non-null.
        return Boolean.valueOf(activity.accessToken != null && activity.refreshToken != null && activity.docomoProfile.token != null && activity.docomoProfile.tokenSecret != null);
    }

    protected final void onPostExecute(Object result)
    {
        // A null result counts as failure, and with no listener the result is dropped.
        result = (Boolean)result;
        super.onPostExecute(result);
        if (listener != null)
        {
            if (result == null)
            {
                result = Boolean.valueOf(false);
            }
            if (((Boolean) (result)).booleanValue())
            {
                listener.onSuccess();
                return;
            } else
            {
                listener.onFailure();
                return;
            }
        } else
        {
            return;
        }
    }
}
