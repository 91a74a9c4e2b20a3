/*
 * Implements each method declared in LoginContract.View by wrapping the call and its arguments in
 * a small action object and handing it to ViewProxy's addAction, rather than acting on a view
 * directly. An action later replays its call through apply, which casts the given object to
 * LoginContract.View and invokes the matching method with the stored arguments. Each action also
 * reports a fixed shouldDefer flag and a fixed key of 0, 1 or 2, as the ViewProxy.ViewAction
 * interface requires. Thirteen of the 24 actions use false with 0, and every action with a
 * non-zero key reports shouldDefer true. getTarget returns the proxy itself.
 */
package com.dradatro.android.login;

import android.content.Intent;

import com.dradatro.android.login.registration.RegistrationData;
import com.dradatro.android.mvp.view.proxy.ViewProxy;

/**
 * Stands in for LoginContract.View: each public method below only builds an action and passes it
 * to addAction, with no direct effect on any view.
 */
public class LoginContract$ViewViewProxy extends ViewProxy implements LoginContract.View {

    /**
     * Records a showLoginScreen call; it carries no arguments and reports shouldDefer false with
     * key 0, the most common pair in this class.
     */
    static final class ShowLoginScreenAction implements ViewProxy.ViewAction {

        /**
         * The private constructor limits creation to code in the enclosing proxy class, which is
         * where every action here is built.
         */
        private ShowLoginScreenAction() {
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        /**
         * apply casts its argument, so passing anything that is not a LoginContract.View throws
         * ClassCastException; the same holds for every action below.
         */
        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showLoginScreen();
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    /**
     * Creates a new action object on every call and hands it to addAction, so two calls produce
     * two separate actions.
     */
    @Override
    public final void showLoginScreen() {
        addAction(new ShowLoginScreenAction());
    }

    /**
     * Same shape as ShowLoginScreenAction, replaying showRegisterScreen with no arguments.
     */
    static final class ShowRegisterScreenAction implements ViewProxy.ViewAction {

        private ShowRegisterScreenAction() {
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showRegisterScreen();
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void showRegisterScreen() {
        addAction(new ShowRegisterScreenAction());
    }

    /**
     * Replays finishScreen; it is one of two actions with key 2, and both also report shouldDefer
     * true.
     */
    static final class FinishScreenAction implements ViewProxy.ViewAction {

        private FinishScreenAction() {
        }

        @Override
        public boolean shouldDefer() {
            return true;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).finishScreen();
        }

        @Override
        public int getKey() {
            return 2;
        }
    }
    @Override
    public final void finishScreen() {
        addAction(new FinishScreenAction());
    }

    /**
     * Holds the email and password strings given to showCredentials and passes both back
     * unchanged, in that order, when applied.
     */
    static final class ShowCredentialsAction implements ViewProxy.ViewAction {

        private final String email;
        private final String password;

        private ShowCredentialsAction(String email, String password) {
            this.email = email;
            this.password = password;
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showCredentials(email, password);
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void showCredentials(String email, String password) {
        addAction(new ShowCredentialsAction(email, password));
    }

    /**
     * Stores the flag for setLoginEnabled; unlike the actions above, apart from
     * FinishScreenAction, it reports shouldDefer true, with key 0.
     */
    static final class SetLoginEnabledAction implements ViewProxy.ViewAction {

        private final boolean enabled;

        private SetLoginEnabledAction(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean shouldDefer() {
            return true;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).setLoginEnabled(enabled);
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void setLoginEnabled(boolean enabled) {
        addAction(new SetLoginEnabledAction(enabled));
    }

    /**
     * Replays showError with no arguments; like FinishScreenAction, it has key 2 and shouldDefer
     * true.
     */
    static final class ShowErrorAction implements ViewProxy.ViewAction {

        private ShowErrorAction() {
        }

        @Override
        public boolean shouldDefer() {
            return true;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showError();
        }

        @Override
        public int getKey() {
            return 2;
        }
    }
    @Override
    public final void showError() {
        addAction(new ShowErrorAction());
    }

    /**
     * Stores two string resource ids and replays showFeedback with the title first and the message
     * second.
     */
    static final class ShowFeedbackAction implements ViewProxy.ViewAction {

        private final int titleRes;
        private final int messageRes;

        private ShowFeedbackAction(int titleRes, int messageRes) {
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showFeedback(titleRes, messageRes);
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void showFeedback(int titleRes, int messageRes) {
        addAction(new ShowFeedbackAction(titleRes, messageRes));
    }

    /**
     * Keeps the Intent reference as given, so changes made to that Intent after the call here are
     * visible when apply runs.
     */
    static final class StartActivityAction implements ViewProxy.ViewAction {

        private final Intent intent;

        private StartActivityAction(Intent intent) {
            this.intent = intent;
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).startActivity(intent);
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void startActivity(Intent intent) {
        addAction(new StartActivityAction(intent));
    }

    /**
     * Replays showProgress with shouldDefer true and key 0.
     */
    static final class ShowProgressAction implements ViewProxy.ViewAction {

        private ShowProgressAction() {
        }

        @Override
        public boolean shouldDefer() {
            return true;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showProgress();
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void showProgress() {
        addAction(new ShowProgressAction());
    }

    /**
     * Replays hideProgress; unlike ShowProgressAction it uses key 1, while both report shouldDefer
     * true.
     */
    static final class HideProgressAction implements ViewProxy.ViewAction {

        private HideProgressAction() {
        }

        @Override
        public boolean shouldDefer() {
            return true;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).hideProgress();
        }

        @Override
        public int getKey() {
            return 1;
        }
    }
    @Override
    public final void hideProgress() {
        addAction(new HideProgressAction());
    }

    /**
     * Stores five ints in the order of the View signature (icon, color, size, title, message) and
     * passes them back in that order; swapping the order in either place would feed one resource
     * id where another is expected.
     */
    static final class ShowStyledMessageAction implements ViewProxy.ViewAction {

        private final int icon;
        private final int color;
        private final int size;
        private final int titleRes;
        private final int messageRes;

        private ShowStyledMessageAction(int icon, int color, int size, int titleRes, int messageRes) {
            this.icon = icon;
            this.color = color;
            this.size = size;
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        @Override
        public boolean shouldDefer() {
            return true;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showStyledMessage(icon, color, size, titleRes, messageRes);
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void showStyledMessage(int icon, int color, int size, int titleRes, int messageRes) {
        addAction(new ShowStyledMessageAction(icon, color, size, titleRes, messageRes));
    }

    /**
     * Holds the RegistrationData reference, so the view receives the same object, including any
     * changes made to it before apply.
     */
    static final class ShowRegistrationAction implements ViewProxy.ViewAction {

        private final RegistrationData data;

        private ShowRegistrationAction(RegistrationData data) {
            this.data = data;
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showRegistration(data);
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void showRegistration(RegistrationData data) {
        addAction(new ShowRegistrationAction(data));
    }

    /**
     * Stores the flag for setRefreshing, with shouldDefer true and key 0.
     */
    static final class SetRefreshingAction implements ViewProxy.ViewAction {

        private final boolean refreshing;

        private SetRefreshingAction(boolean refreshing) {
            this.refreshing = refreshing;
        }

        @Override
        public boolean shouldDefer() {
            return true;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).setRefreshing(refreshing);
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void setRefreshing(boolean refreshing) {
        addAction(new SetRefreshingAction(refreshing));
    }

    /**
     * Passes its stored flag unchanged to setProgressVisible, with shouldDefer true and key 0.
     */
    static final class SetProgressVisibleAction implements ViewProxy.ViewAction {

        private final boolean isLoading;

        private SetProgressVisibleAction(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public boolean shouldDefer() {
            return true;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).setProgressVisible(isLoading);
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void setProgressVisible(boolean isLoading) {
        addAction(new SetProgressVisibleAction(isLoading));
    }

    /**
     * Backs removeActionByKey: apply passes the stored int, held in errorCode, to the view's
     * removeActionByKey.
     */
    static final class ShowErrorMessageAction implements ViewProxy.ViewAction {

        private final int errorCode;

        private ShowErrorMessageAction(int errorCode) {
            this.errorCode = errorCode;
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).removeActionByKey(errorCode);
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    /**
     * The int reaches the view's removeActionByKey only through this action's apply.
     */
    @Override
    public final void removeActionByKey(int errorCode) {
        addAction(new ShowErrorMessageAction(errorCode));
    }

    /**
     * Stores the flag for setFormEnabled, with shouldDefer false and key 0.
     */
    static final class SetFormEnabledAction implements ViewProxy.ViewAction {

        private final boolean isEnabled;

        private SetFormEnabledAction(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).setFormEnabled(isEnabled);
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void setFormEnabled(boolean isEnabled) {
        addAction(new SetFormEnabledAction(isEnabled));
    }

    /**
     * Replays showSignUp with no arguments, with shouldDefer false and key 0.
     */
    static final class ShowSignUpAction implements ViewProxy.ViewAction {

        private ShowSignUpAction() {
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showSignUp();
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void showSignUp() {
        addAction(new ShowSignUpAction());
    }

    /**
     * Replays showSocialLogin with no arguments, with shouldDefer false and key 0.
     */
    static final class ShowSocialLoginAction implements ViewProxy.ViewAction {

        private ShowSocialLoginAction() {
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showSocialLogin();
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void showSocialLogin() {
        addAction(new ShowSocialLoginAction());
    }

    /**
     * Holds the alert's title and message strings; it shares key 1 with HideProgressAction and
     * ShowLoggedInAction, and all three report shouldDefer true.
     */
    static final class ShowAlertAction implements ViewProxy.ViewAction {

        private final String title;
        private final String message;

        private ShowAlertAction(final String title, final String message) {
            this.title = title;
            this.message = message;
        }

        @Override
        public boolean shouldDefer() {
            return true;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showAlert(title, message);
        }

        @Override
        public int getKey() {
            return 1;
        }
    }
    @Override
    public final void showAlert(String title, String message) {
        addAction(new ShowAlertAction(title, message));
    }

    /**
     * Stores the flag for setLoading, with shouldDefer true and key 0.
     */
    static final class SetLoadingAction implements ViewProxy.ViewAction {

        private final boolean isLoading;

        private SetLoadingAction(final boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public boolean shouldDefer() {
            return true;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).setLoading(isLoading);
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void setLoading(boolean isLoading) {
        addAction(new SetLoadingAction(isLoading));
    }

    /**
     * Replays showLoggedIn with key 1 and shouldDefer true.
     */
    static final class ShowLoggedInAction implements ViewProxy.ViewAction {

        private ShowLoggedInAction() {
        }

        @Override
        public boolean shouldDefer() {
            return true;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showLoggedIn();
        }

        @Override
        public int getKey() {
            return 1;
        }
    }
    @Override
    public final void showLoggedIn() {
        addAction(new ShowLoggedInAction());
    }

    /**
     * Replays showWelcome with shouldDefer false and key 0.
     */
    static final class ShowWelcomeAction implements ViewProxy.ViewAction {

        private ShowWelcomeAction() {
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showWelcome();
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void showWelcome() {
        addAction(new ShowWelcomeAction());
    }

    /**
     * Keeps the args array by reference: entries changed after the call here show up when apply
     * runs, and a null array stays null.
     */
    static final class ShowFormattedMessageAction implements ViewProxy.ViewAction {

        private final int titleRes;
        private final int messageRes;
        private final String[] args;

        private ShowFormattedMessageAction(int titleRes, int messageRes, String[] args) {
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.args = args;
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showFormattedMessage(titleRes, messageRes, args);
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    /**
     * Overrides the varargs View method with an array parameter, which Java treats as the same
     * signature; the array is passed on as received.
     */
    @Override
    public final void showFormattedMessage(int titleRes, int templateResId, String[] args) {
        addAction(new ShowFormattedMessageAction(titleRes, templateResId, args));
    }

    /**
     * Stores the field id string and the message resource id; the proxy method's parameter names
     * differ, but the values map one to one.
     */
    static final class ShowFieldErrorAction implements ViewProxy.ViewAction {

        private final String field;
        private final int errorRes;

        private ShowFieldErrorAction(String field, int errorRes) {
            this.field = field;
            this.errorRes = errorRes;
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public void apply(Object view) {
            ((LoginContract.View) view).showFieldError(field, errorRes);
        }

        @Override
        public int getKey() {
            return 0;
        }
    }
    @Override
    public final void showFieldError(String fieldId, int messageResId) {
        addAction(new ShowFieldErrorAction(fieldId, messageResId));
    }

    /**
     * Returns the proxy itself rather than a view.
     */
    @Override
    public final Object getTarget() {
        return this;
    }
}
