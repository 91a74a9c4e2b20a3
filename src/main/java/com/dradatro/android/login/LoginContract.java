/*
 * Declares the login screen's contract: a Presenter with lifecycle hooks, state setters, validity
 * checks and resource lookups, and a View with display commands. LoginContract$ViewViewProxy
 * implements the View by recording each call as an action, and ViewAction binds PresenterBase to
 * the View interface.
 */
package com.dradatro.android.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.FractionRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.dradatro.android.common.ui.activities.DocomoAuthActivity;
import app.ui.LoginEvent;
import app.ui.LoginResult;
import app.ui.LoginUserData;
import app.ui.PresenterView;
import app.ui.ReactiveObservable;
import app.ui.PresenterBase;

import com.dradatro.android.login.registration.RegistrationData;

public interface LoginContract {

    /**
     * Lifecycle calls sit beside state setters and queries; saveState requires a non-null Bundle,
     * while restoreState carries no such annotation.
     */
    interface Presenter {

        void attach(Activity activity);

        void detach(Activity activity);

        void onStart();

        void onResume();

        void onPause();

        void onDestroy();

        void setEmail(String email);

        void setStep(int step);

        void setStepEnabled(final int index, final boolean isEnabled);

        ReactiveObservable<LoginEvent> getLoginObservable();

        ReactiveObservable<LoginResult> getResultObservable();

        void saveState(@NonNull Bundle outState);

        void restoreState(Bundle state);

        void logout();

        void handleResult(LoginUserData userData);

        boolean isLoading();

        boolean isPasswordValid();

        boolean isLoginInProgress();

        boolean isLoggedIn();

        boolean isEmailValid();

        void setRemember(boolean checked);

        void onRegistrationData(RegistrationData data);

        String getEmail();

        /**
         * Logs in with a DocomoAuthActivity profile together with the email and access token it supplies.
         */
        void loginWith(DocomoAuthActivity.DocomoProfile docomoProfile, String email, String accessToken);

        boolean hasPendingLogin();

        boolean isSocialAvailable();

        boolean isRegistrationVisible();

        String getString(int resId);

        /**
         * These three getters return resource ids of the annotated kinds (color, drawable and
         * fraction), which the support annotations let lint check at call sites.
         */
        @ColorRes
        int getBackgroundColorRes();

        @DrawableRes
        int getIconRes();

        @FractionRes
        int getFractionRes();
    }

    /**
     * Hands View.class to PresenterBase's constructor; the class literal carries the view type at
     * run time, which the type parameter alone cannot because of erasure.
     */
    abstract class ViewAction extends PresenterBase<View> {
        public ViewAction() {
            super(View.class);
        }
    }

    /**
     * Display commands for the login screen; the resource annotations mark which int parameters
     * must be string, drawable or color ids.
     */
    interface View extends PresenterView {

        void showLoginScreen();

        void showRegisterScreen();

        void finishScreen();

        void showCredentials(String email, String password);

        void setLoginEnabled(boolean isEnabled);

        void showError();

        void showFeedback(@StringRes int titleRes, @StringRes int messageRes);

        void startActivity(Intent data);

        void showProgress();

        void hideProgress();

        void showStyledMessage(@DrawableRes int icon, @ColorRes int color, int size, @StringRes int titleRes, @StringRes int messageRes);

        void showRegistration(RegistrationData data);

        void setRefreshing(final boolean refreshing);

        void setProgressVisible(final boolean isLoading);

        void removeActionByKey(@DrawableRes final int actionKey);

        void setFormEnabled(final boolean isEnabled);

        void showSignUp();

        void showSocialLogin();

        void showAlert(String title, String message);

        void setLoading(boolean isLoading);

        void showLoggedIn();

        void showWelcome();

        /**
         * Declared as varargs, so callers can list the format arguments directly; the proxy
         * implementation receives them as one String array.
         */
        void showFormattedMessage(@StringRes int titleRes, @StringRes int templateResId, String... args);

        void showFieldError(String fieldId, @DrawableRes int messageResId);
    }
}
