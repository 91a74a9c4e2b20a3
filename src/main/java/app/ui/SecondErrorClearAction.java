/*
 * Clears the password field's validation error when the form revalidates, and only while the
 * password layout is showing an error.
 */
package app.ui;

final class SecondErrorClearAction extends LoginFormFragment.ValidationWatcher
{
    final LoginFormFragment fragment;

    SecondErrorClearAction(LoginFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onValidate()
    {
        if (fragment.views.passwordLayout.isErrorEnabled()) {
            fragment.validator.clearPasswordError();
        }
    }
}
