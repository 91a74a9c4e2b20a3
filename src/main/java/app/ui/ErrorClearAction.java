/*
 * Clears the email field's validation error when the form revalidates, but only while that error
 * is shown. Other fields keep their errors.
 */
package app.ui;

final class ErrorClearAction extends LoginFormFragment.ValidationWatcher
{
    final LoginFormFragment fragment;


    ErrorClearAction(LoginFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onValidate()
    {
        if (fragment.views.emailLayout.isErrorEnabled()) {
            fragment.validator.clearEmailError();
        }
    }
}
