/*
 * Presenter for the updated terms prompt, driving its view through the base-class getView. onReset
 * and onPrompt set the accepted and updated flags together, both true or both false. onAccept
 * stores acceptance, starts a user data upload and then calls the view's declinePrompt, while
 * onDismiss clears the held disposables.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import com.dradatro.android.login.termsofservice.updatedtermsofservice.UpdatedTermsOfServiceContract;

public final class UpdatedTermsOfServicePresenter extends UpdatedTermsOfServiceContract.UpdatedTermsOfServiceAction {
    private UpdatedTermsOfServiceInteractor interactor;

    public UpdatedTermsOfServicePresenter(UpdatedTermsOfServiceInteractor interactor) {
        // Fails at once on a null interactor instead of later.
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        this.interactor = interactor;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onReset() {
        getView().setAccepted(true);
        getView().setUpdatedFlag(true);
    }

    @Override
    public void onPrompt() {
        getView().setAccepted(false);
        getView().setUpdatedFlag(false);
    }

    @Override
    public void onAccept() {
        UserSettings2 userSettings2 = UserSettings2.getInstance();
        Boolean valueOf = Boolean.TRUE;
        // Acceptance is saved in the user settings before the upload starts, and the view hears of
        // it only after the upload has started.
        userSettings2.termsAccepted.set(valueOf);
        TermsOfServiceUpdateListener termsOfServiceUpdateListener = TermsOfServiceUpdateListener.INSTANCE;
        UserHelper.uploadUserData(termsOfServiceUpdateListener);
        getView().declinePrompt();
    }

    @Override
    public void onDecline() {
        getView().dismissPrompt();
    }

    @Override
    public void onDismiss() {
        disposables.clear();
    }
}
