/*
 * Decides where app start goes once a view is attached: it stops at once, opens login, waits on
 * the user-state stream, or starts the app-start service and then finishes the flow. Activity
 * results for the login and app-start request codes either finish the flow or close the screen.
 * The finish step gathers token, permission, first-launch and terms state, hands it to the view in
 * one call, then closes the screen. Stream subscriptions are held until destroy clears them, and
 * two static entry points expose the finish step and the login screen to other classes.
 */
package app.ui;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import com.dradatro.android.appstart.StartActivity;
import com.dradatro.android.appstart.StartContract;

public final class AppStartPresenter extends StartContract.StartPresenter {
    final StartContract.StartDependencies interactor;
    final LoginCheckChain postLoginInteractor;
    private final boolean skipAuth;
    final CompositeDisposable subscriptions;

    public AppStartPresenter(StartContract.StartDependencies interactor, LoginCheckChain postLoginInteractor, boolean skipAuth) {
        this.interactor = interactor;
        this.postLoginInteractor = postLoginInteractor;
        this.skipAuth = skipAuth;
        this.subscriptions = new CompositeDisposable();
    }

    @Override
    public final void attachView(StartContract.View loginView) {
        super.attachView(loginView);
        // With skipAuth set, the view is attached but no routing is done.
        if (this.skipAuth) {
            return;
        }
        if (this.interactor.isSessionValid()) {
            this.view.openLoginScreen();
            return;
        }
        if (this.interactor.isUserLoggedIn()) {
        }
        if (this.interactor.isUserLoggedIn()) {
            // Work runs on the io scheduler and results arrive on the main thread; adding it to
            // subscriptions lets destroy dispose it.
            this.subscriptions.add(this.interactor.getUserStateObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginSuccessObserver(this)));
            return;
        }
        this.view.startAppStartService();
        finishStartFlow();
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode) {
        if (requestCode == StartActivity.getLoginRequestCode()) {
            // -1 is Android's RESULT_OK; any other result closes the screen.
            if (resultCode == -1) {
                if (this.interactor.isUserLoggedIn()) {
                    this.view.openLoginScreen();
                } else {
                    finishStartFlow();
                }
            } else {
                this.view.closeScreen();
            }
        }
        if (requestCode == StartActivity.getAppStartRequestCode()) {
            switch (resultCode) {
                case -1:
                    finishStartFlow();
                    return;
                default:
                    this.view.closeScreen();
                    return;
            }
        }
    }

    private final void finishStartFlow() {
        boolean firstLaunch = false;
        String userToken = this.interactor.getUserToken();
        boolean tokenUpdated = false;
        // The token is written back only when hasPermission accepts it, and that outcome becomes
        // the first flag.
        if (this.interactor.hasPermission(userToken)) {
            tokenUpdated = true;
            this.interactor.setUserToken(userToken);
        }
        if (this.interactor.isFirstLaunch()) {
            firstLaunch = true;
        }
        boolean termsAccepted = this.interactor.isTermsAccepted();
        // The second flag is always false here.
        this.view.showNextScreens(tokenUpdated, false, termsAccepted, firstLaunch);
        this.view.closeScreen();
    }

    @Override
    public final void destroy() {
        // clear disposes held subscriptions but, unlike dispose, leaves the container usable.
        this.subscriptions.clear();
    }

    public static final void onPostLoginSuccess(AppStartPresenter loginPresenter) {
        loginPresenter.finishStartFlow();
    }

    public static final void showLoginScreen(AppStartPresenter loginPresenter) {
        loginPresenter.view.openLoginScreen();
    }
}
