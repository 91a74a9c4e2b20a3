/*
 * Hides the main layout and the progress bar; 8 is View.GONE, which also takes them out of the
 * layout.
 */
package com.dradatro.android.common.ui.activities;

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
        activity.mainLayout.setVisibility(8);
        activity.progressBar.setVisibility(8);
    }
}
