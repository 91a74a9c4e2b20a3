/*
 * Makes the main layout and the progress bar visible; 0 is View.VISIBLE.
 */
package com.dradatro.android.common.ui.activities;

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
        activity.mainLayout.setVisibility(0);
        activity.progressBar.setVisibility(0);
    }
}
