/*
 * Makes the main layout and the progress bar visible.
 */
package com.dradatro.android.common.ui.activities;

import android.view.View;

final class ShowRegistrationRunnable
    implements Runnable
{

    final RegistrationActivity activity;

    ShowRegistrationRunnable(RegistrationActivity registrationActivity)
    {
        activity = registrationActivity;
    }

    public final void run()
    {
        activity.mainLayout.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
