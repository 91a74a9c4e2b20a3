/*
 * Groups the start screen's pieces: the dependencies it queries, the View that StartActivity
 * implements, and the abstract presenter bound to that View. StartPresenter passes View.class to
 * BasePresenter and adds handleActivityResult. StartActivity calls handleActivityResult for each
 * result it receives or replays.
 */
package com.dradatro.android.appstart;

import app.ui.BasePresenter;
import app.ui.LoginResult;
import app.ui.PresenterView;
import app.ui.ReactiveObservable;

public interface StartContract {
    interface StartDependencies {

        boolean isUserLoggedIn();

        String getUserToken();

        void setUserToken(String userToken);

        boolean isSessionValid();

        boolean isFirstLaunch();

        boolean isTermsAccepted();

        void clearSession();

        boolean hasPermission(String permission);

        ReactiveObservable<LoginResult> getUserStateObservable();
    }

    interface View extends PresenterView {

        void openLoginScreen();

        void startAppStartService();

        void showNextScreens(boolean showGdpr, boolean showUserAdditionInfo, boolean avoidInfosSkip, boolean showHeadline);

        void closeScreen();
    }

    abstract class StartPresenter extends BasePresenter<StartContract.View> {

        public StartPresenter() {
            super(StartContract.View.class);
        }

        public abstract void handleActivityResult(int requestCode, int resultCode);
    }
}
