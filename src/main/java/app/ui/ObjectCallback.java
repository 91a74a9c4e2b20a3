/*
 * Revalidates the login form whenever a watched value changes, and does nothing while the fragment
 * has no validator.
 */
package app.ui;

final class ObjectCallback
        implements ChangeListener
{
    private final LoginFormFragment fragment;

    @Override
    public final void onChanged(Object value)
    {
        if (fragment.validator != null) {
            fragment.validator.validate();
        }
    }

    ObjectCallback(LoginFormFragment fragment)
    {
        this.fragment = fragment;
    }
}
