/*
 * Stands in for a login screen's view: every LoginContract.View call is turned into a small action
 * object that records the call's arguments and passes it to the inherited addAction, instead of
 * reaching a real view. Each action later replays its call through apply. apply casts the given
 * object to LoginContract.View and invokes the matching method with the stored values. Each action
 * also reports a defer flag and an integer key through shouldDefer and getKey. Both are constants
 * per action class, so every call of one kind reports the same pair. getTarget hands back the
 * proxy itself.
 */
package com.dradatro.android.common.logincomponent;

import android.content.Intent;

import com.dradatro.android.login.registration.RegistrationData;
import com.dradatro.android.mvp.view.proxy.ViewProxy;

/**
 * Every public method is final and returns nothing except getTarget, so callers get no result back
 * from the proxy; any effect on a screen comes only from applying the queued actions.
 */
public class LoginContract$ViewViewProxy
        extends ViewProxy
        implements LoginContract.View
{

    @Override
    public final void showProgress()
    {
        // Uses the package-visible constructor that takes a byte. The byte value is ignored and
        // only selects that overload over the private one, a pattern every action class here
        // repeats.
        addAction(new LoginContract$ViewViewProxy.ShowProgressAction((byte) 0));
    }

    @Override
    public final void hideProgress()
    {
        addAction(new HideProgressAction((byte) 0));
    }

    @Override
    public final void showLoginFailed()
    {
        addAction(new ShowLoginFailedAction((byte) 0));
    }

    @Override
    public final void navigateToMain()
    {
        addAction(new NavigateToMainAction((byte) 0));
    }

    @Override
    public final void showErrorMessage(int titleRes, int messageRes)
    {
        // Title and message are string resource ids as declared on the interface; they are stored
        // as plain ints, so no resource lookup happens in the proxy.
        addAction(new ShowErrorAction(titleRes, messageRes, (byte) 0));
    }

    @Override
    public final void setLoading(boolean loading)
    {
        addAction(new SetLoadingAction(loading, (byte) 0));
    }

    @Override
    public final void showSignUp()
    {
        addAction(new ShowSignUpAction((byte) 0));
    }

    @Override
    public final void showRetry()
    {
        addAction(new ShowRetryAction((byte) 0));
    }

    @Override
    public final void fillCredentials(String username, String password)
    {
        // The password string is held in the action until it is applied, so it stays reachable for
        // as long as the action object does.
        addAction(new FillCredentialsAction(username, password, (byte) 0));
    }

    @Override
    public final void setPasswordVisible(boolean visible)
    {
        // setPasswordVisible is queued as SetFlagAction, whose apply calls setPasswordVisible with
        // the stored boolean.
        addAction(new SetFlagAction(visible, (byte) 0));
    }

    @Override
    public final void showNetworkError()
    {
        addAction(new ShowNetworkErrorAction((byte) 0));
    }

    @Override
    public final void setSmartLockEnabled(boolean enabled)
    {
        addAction(new SetSmartLockAction(enabled, (byte) 0));
    }

    @Override
    public final void finishLogin()
    {
        addAction(new FinishLoginAction((byte) 0));
    }

    @Override
    public final void showMessageWithArgs(int titleRes, int messageRes, String[] args)
    {
        // The args array is stored by reference, so changes the caller makes to it before the
        // action is applied are seen by the view.
        addAction(new ShowMessageAction(titleRes, messageRes, args, (byte) 0));
    }

    @Override
    public final Object getTarget()
    {
        // Returns the proxy itself, not an underlying view, so code asking for the target gets an
        // object that queues further calls rather than performing them.
        return this;
    }

    @Override
    public final void showTerms()
    {
        addAction(new ShowTermsAction((byte) 0));
    }

    @Override
    public final void startActivityFor(Intent intent)
    {
        // The Intent is kept by reference until the action is applied; nothing is started at this
        // point.
        addAction(new StartActivityAction(intent, (byte) 0));
    }

    @Override
    public final void showRegistrationData(RegistrationData registrationData)
    {
        addAction(new ShowRegistrationAction(registrationData, (byte) 0));
    }

    @Override
    public final void hideKeyboard()
    {
        addAction(new HideKeyboardAction((byte) 0));
    }

    /**
     * Replays setPasswordVisible with the boolean captured at call time. It is not deferred and
     * uses key 0, as do 15 of the 18 action classes here.
     */
    static final class SetFlagAction
            implements ViewProxy.ViewAction
    {
        private final boolean value;

        private SetFlagAction(boolean value)
        {
            this.value = value;
        }

        SetFlagAction(boolean value, byte b)
        {
            this(value);
        }

        @Override
        public final boolean shouldDefer()
        {
            // Not deferred. Of the 18 action classes, ten return false here and eight return true.
            return false;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        /**
         * Throws ClassCastException if handed an object that is not a LoginContract.View, since
         * the cast is not checked first; every action's apply behaves the same way.
         */
        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).setPasswordVisible(value);
        }
    }

    /**
     * Not deferred, unlike ShowProgressAction, which is deferred. The two also differ in key, 0
     * here and 2 there.
     */
    static final class HideProgressAction
            implements ViewProxy.ViewAction
    {
        private HideProgressAction()
        {
        }

        HideProgressAction(byte b)
        {
            this();
        }

        @Override
        public final boolean shouldDefer()
        {
            return false;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).hideProgress();
        }
    }

    /**
     * Carries the Intent given to startActivityFor and returns it unchanged to the view; not
     * deferred, key 0.
     */
    static final class StartActivityAction
            implements ViewProxy.ViewAction
    {
        private final Intent intent;

        private StartActivityAction(Intent intent)
        {
            this.intent = intent;
        }

        StartActivityAction(Intent intent, byte b)
        {
            this(intent);
        }

        @Override
        public final boolean shouldDefer()
        {
            return false;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).startActivityFor(intent);
        }
    }

    /**
     * Carries no state; the constructor pair exists only so the outer class can build it through
     * the byte overload.
     */
    static final class HideKeyboardAction
            implements ViewProxy.ViewAction
    {
        private HideKeyboardAction()
        {
        }

        HideKeyboardAction(byte b)
        {
            this();
        }

        @Override
        public final boolean shouldDefer()
        {
            return false;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).hideKeyboard();
        }
    }

    static final class ShowSignUpAction
            implements ViewProxy.ViewAction
    {
        private ShowSignUpAction()
        {
        }

        ShowSignUpAction(byte b)
        {
            this();
        }

        @Override
        public final boolean shouldDefer()
        {
            return false;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).showSignUp();
        }
    }

    /**
     * Both strings are stored as given, nulls included, and passed back in the same order,
     * username then password, to fillCredentials.
     */
    static final class FillCredentialsAction
            implements ViewProxy.ViewAction
    {
        private final String username;
        private final String password;

        private FillCredentialsAction(String username, String password)
        {
            this.username = username;
            this.password = password;
        }

        FillCredentialsAction(String username, String password, byte b)
        {
            this(username, password);
        }

        @Override
        public final boolean shouldDefer()
        {
            return false;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).fillCredentials(username, password);
        }
    }

    /**
     * Holds the RegistrationData reference itself; no copy is taken, so the view receives the same
     * object the caller passed.
     */
    static final class ShowRegistrationAction
            implements ViewProxy.ViewAction
    {
        private final RegistrationData data;

        private ShowRegistrationAction(RegistrationData data)
        {
            this.data = data;
        }

        ShowRegistrationAction(RegistrationData data, byte b)
        {
            this(data);
        }

        @Override
        public final boolean shouldDefer()
        {
            return false;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).showRegistrationData(data);
        }
    }

    /**
     * apply passes the stored array to the varargs showMessageWithArgs, so the view receives that
     * very array rather than a new one; a null args stays null.
     */
    static final class ShowMessageAction
            implements ViewProxy.ViewAction
    {
        private final int titleRes;
        private final int messageRes;
        private final String[] args;

        private ShowMessageAction(int titleRes, int messageRes, String[] args)
        {
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.args = args;
        }

        ShowMessageAction(int titleRes, int messageRes, String[] args, byte b)
        {
            this(titleRes, messageRes, args);
        }

        @Override
        public final boolean shouldDefer()
        {
            return false;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).showMessageWithArgs(titleRes, messageRes, args);
        }
    }

    /**
     * Keeps the two resource ids in call order, title then message, and hands them back the same
     * way; not deferred, key 0.
     */
    static final class ShowErrorAction
            implements ViewProxy.ViewAction
    {
        private final int titleRes;
        private final int messageRes;

        private ShowErrorAction(int titleRes, int messageRes)
        {
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        ShowErrorAction(int titleRes, int messageRes, byte b)
        {
            this(titleRes, messageRes);
        }

        @Override
        public final boolean shouldDefer()
        {
            return false;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).showErrorMessage(titleRes, messageRes);
        }
    }

    /**
     * Deferred, and the only action class whose key is 1.
     */
    static final class ShowLoginFailedAction
            implements ViewProxy.ViewAction
    {
        private ShowLoginFailedAction()
        {
        }

        ShowLoginFailedAction(byte b)
        {
            this();
        }

        @Override
        public final boolean shouldDefer()
        {
            return true;
        }

        @Override
        public final int getKey()
        {
            return 1;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).showLoginFailed();
        }
    }

    /**
     * Deferred with key 2, the same key ShowRetryAction returns; these are the only two action
     * classes that share a non-zero key.
     */
    static final class ShowProgressAction
            implements ViewProxy.ViewAction
    {
        private ShowProgressAction()
        {
        }

        ShowProgressAction(byte b)
        {
            this();
        }

        @Override
        public final boolean shouldDefer()
        {
            return true;
        }

        @Override
        public final int getKey()
        {
            return 2;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).showProgress();
        }
    }

    /**
     * Deferred with key 0, as are NavigateToMainAction, ShowTermsAction, SetLoadingAction and
     * SetSmartLockAction; these five are the deferred actions that use the zero key.
     */
    static final class ShowNetworkErrorAction
            implements ViewProxy.ViewAction
    {
        private ShowNetworkErrorAction()
        {
        }

        ShowNetworkErrorAction(byte b)
        {
            this();
        }

        @Override
        public final boolean shouldDefer()
        {
            return true;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).showNetworkError();
        }
    }

    /**
     * Deferred, whereas FinishLoginAction is not; both carry key 0.
     */
    static final class NavigateToMainAction
            implements ViewProxy.ViewAction
    {
        private NavigateToMainAction()
        {
        }

        NavigateToMainAction(byte b)
        {
            this();
        }

        @Override
        public final boolean shouldDefer()
        {
            return true;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).navigateToMain();
        }
    }

    /**
     * Shares both the deferred flag and key 2 with ShowProgressAction, so the two report an
     * identical pair.
     */
    static final class ShowRetryAction
            implements ViewProxy.ViewAction
    {
        private ShowRetryAction()
        {
        }

        ShowRetryAction(byte b)
        {
            this();
        }

        @Override
        public final boolean shouldDefer()
        {
            return true;
        }

        @Override
        public final int getKey()
        {
            return 2;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).showRetry();
        }
    }

    static final class ShowTermsAction
            implements ViewProxy.ViewAction
    {
        private ShowTermsAction()
        {
        }

        ShowTermsAction(byte b)
        {
            this();
        }

        @Override
        public final boolean shouldDefer()
        {
            return true;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).showTerms();
        }
    }

    /**
     * Deferred, with the loading flag captured at call time. Calls with true and with false build
     * separate actions that report the same flag and key, so only the stored value tells them
     * apart.
     */
    static final class SetLoadingAction
            implements ViewProxy.ViewAction
    {
        private final boolean value;

        private SetLoadingAction(boolean value)
        {
            this.value = value;
        }

        SetLoadingAction(boolean value, byte b)
        {
            this(value);
        }

        @Override
        public final boolean shouldDefer()
        {
            return true;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).setLoading(value);
        }
    }

    /**
     * Not deferred and key 0, the same pair as HideKeyboardAction and the other non-deferred
     * actions; it carries no state.
     */
    static final class FinishLoginAction
            implements ViewProxy.ViewAction
    {
        private FinishLoginAction()
        {
        }

        FinishLoginAction(byte b)
        {
            this();
        }

        @Override
        public final boolean shouldDefer()
        {
            return false;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).finishLogin();
        }
    }

    /**
     * Stores the enabled flag and replays it through setSmartLockEnabled; deferred, key 0.
     */
    static final class SetSmartLockAction
            implements ViewProxy.ViewAction
    {
        private final boolean value;

        private SetSmartLockAction(boolean value)
        {
            this.value = value;
        }

        SetSmartLockAction(boolean value, byte b)
        {
            this(value);
        }

        @Override
        public final boolean shouldDefer()
        {
            return true;
        }

        @Override
        public final int getKey()
        {
            return 0;
        }

        @Override
        public final void apply(Object view)
        {
            ((LoginContract.View) view).setSmartLockEnabled(value);
        }
    }
}
