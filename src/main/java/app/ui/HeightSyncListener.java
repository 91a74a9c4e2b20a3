/*
 * Sizes the form's spacer to the header's measured height once the header has been laid out.
 */
package app.ui;

import android.view.ViewTreeObserver;

final class HeightSyncListener
        implements ViewTreeObserver.OnGlobalLayoutListener
{
    final LoginFormFragment fragment;

    @Override
    public final void onGlobalLayout()
    {
        if (fragment.views.header != null)
        {
            // The listener removes itself first so the height copy runs only once. Until the
            // header exists, it stays registered and checks again on every layout pass.
            fragment.views.header.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            fragment.views.spacer.getLayoutParams().height = fragment.views.header.getHeight();
            LoginFormFragment.access$4300(fragment);
        }
    }

    HeightSyncListener(LoginFormFragment fragment)
    {
        this.fragment = fragment;
    }
}
