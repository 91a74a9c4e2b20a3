/*
 * Ends the auth activity once DocomoAuthTask finishes: it clears the token flag, sets result code
 * 1 on success or 2 on failure, hides progress and finishes. Both paths make the same calls in the
 * same order.
 */
package com.dradatro.android.common.ui.activities;

final class DocomoAuthCallback implements DocomoAuthListener
{

    final DocomoWebViewClient parent;

    DocomoAuthCallback(DocomoWebViewClient webViewClient)
    {
        parent = webViewClient;
    }

    @Override
    public final void onFailure()
    {
        parent.activity.isGettingAccessToken.set(false);
        parent.activity.setResultCode(2);
        parent.activity.setProgressVisible(false);
        parent.activity.finish();
    }

    @Override
    public final void onSuccess()
    {
        parent.activity.isGettingAccessToken.set(false);
        parent.activity.setResultCode(1);
        parent.activity.setProgressVisible(false);
        parent.activity.finish();
    }
}
