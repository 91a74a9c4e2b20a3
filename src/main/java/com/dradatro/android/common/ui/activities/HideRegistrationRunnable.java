/*
 * Hides the main layout and the progress bar with View.GONE, which also takes them out of the
 * layout.
 */
package com.dradatro.android.common.ui.activities;

import android.view.View;

final class HideRegistrationRunnable
    implements Runnable
{

    final RegistrationActivity activity;

    HideRegistrationRunnable(RegistrationActivity registrationActivity)
    {
        activity = registrationActivity;
    }

    public final void run()
    {
        activity.mainLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
    }
}
