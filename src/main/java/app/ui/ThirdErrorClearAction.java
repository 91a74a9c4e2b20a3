/*
 * Clears the name field's validation error when the form revalidates, and only while the name
 * layout is showing an error.
 */
package app.ui;

final class ThirdErrorClearAction extends LoginFormFragment.ValidationWatcher
{
    final LoginFormFragment fragment;

    ThirdErrorClearAction(LoginFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onValidate()
    {
        if (fragment.views.nameLayout.isErrorEnabled()) {
            fragment.validator.clearNameError();
        }
    }
}
