/*
 * Turns the result of a check-whether-user-exists webservice request into a LoginEvent pushed to
 * the owning presenter's resultObserver, so the presenter learns the outcome through its own
 * stream.
 */
package app.ui;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;

public final class LoginUserExistCallback implements WebserviceCallback
{
    final BaseLoginPresenter owner;

    public LoginUserExistCallback(BaseLoginPresenter baseLoginPresenter) {
        this.owner = baseLoginPresenter;
    }

    @Override
    public final void onError(int requestId, Exception exception, String populatedRequestUrl) {
        // Failures report LOGIN_FAILED with a fixed 1 rather than the presenter's mode.
        owner.resultObserver.onNext(new LoginEvent(LoginEvent.Type2.LOGIN_FAILED, 1));
    }

    @Override
    public final void onSuccess(int requestId, Object data) {
        CheckUserExistResponse response = (CheckUserExistResponse) data;

        // A null response, a null exists flag or false all give USER_NOT_EXISTS; the null checks
        // come before unboxing the Boolean.
        if (response != null && response.getExists() != null && response.getExists()) {
            owner.resultObserver.onNext(new LoginEvent(LoginEvent.Type2.USER_EXISTS, owner.mode));
        } else {
            owner.resultObserver.onNext(new LoginEvent(LoginEvent.Type2.USER_NOT_EXISTS, owner.mode));
        }
    }
}
