/*
 * Clears the birthday field's validation error when the form revalidates, and only while the
 * birthday layout is showing an error.
 */
package app.ui;

final class FourthErrorClearAction extends LoginFormFragment.ValidationWatcher
{
    final LoginFormFragment fragment;

    FourthErrorClearAction(LoginFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onValidate()
    {
        if (fragment.views.birthdayLayout.isErrorEnabled()) {
            fragment.validator.clearBirthdayError();
        }
    }
}
