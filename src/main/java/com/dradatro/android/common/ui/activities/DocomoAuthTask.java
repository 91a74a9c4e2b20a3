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

    DocomoAuthTask(DocomoAuthActivity docomoauthactivity, String s, DocomoAuthListener docomoauthlistener)
    {
        super();
        activity = docomoauthactivity;
        url = s;
        listener = docomoauthlistener;
    }

    protected final Object doInBackground(Object aobj[])
    {
        DocomoResponse docomoresponse = DocomoApi.fetchToken(url);
        // A non-200 token response skips both fetches and sets no error fields; the result then
        // depends only on what the activity fields already hold.
        if (docomoresponse.getStatusCode() == 200)
        {
            String s = docomoresponse.getBody();
            activity.accessToken = DocomoApi.parseAccessToken(s);
            activity.refreshToken = DocomoApi.parseRefreshToken(s);
            DocomoResponse docomoresponse1 = DocomoApi.fetchProfile(activity.accessToken);
            int i = docomoresponse1.getStatusCode();
            s = docomoresponse1.getBody();
            // A failed profile fetch records its status code and parsed message on the activity
            // and leaves the profile token fields untouched.
            if (i == 200)
            {
                activity.docomoProfile.token = DocomoApi.parseToken(s);
                activity.docomoProfile.tokenSecret = DocomoApi.parseTokenSecret(s);
            } else
            {
                activity.errorCode = i;
                activity.errorMessage = DocomoApi.parseErrorMessage(s);
            }
        }
        // Success is judged from the activity's fields, not from local results: access token,
        // refresh token, profile token and secret must all be non-null.
        return Boolean.valueOf(activity.accessToken != null && activity.refreshToken != null && activity.docomoProfile.token != null && activity.docomoProfile.tokenSecret != null);
    }

    protected final void onPostExecute(Object obj)
    {
        // A null result counts as failure, and with no listener the result is dropped.
        obj = (Boolean)obj;
        super.onPostExecute(obj);
        if (listener != null)
        {
            if (obj == null)
            {
                obj = Boolean.valueOf(false);
            }
            if (((Boolean) (obj)).booleanValue())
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
