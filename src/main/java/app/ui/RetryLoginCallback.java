/*
 * Finishes a login after a user-data upload by calling handleLoginSuccess with the stored flag,
 * whether or not the upload succeeded.
 */
package app.ui;

final class RetryLoginCallback
        implements UserHelper.UserDataListener
{
    private final GoogleLoginInteractor parentCallback;
    private final boolean retry;

    @Override
    public final void onResult(boolean success)
    {
        parentCallback.handleLoginSuccess(this.retry);
    }

    RetryLoginCallback(GoogleLoginInteractor interactor, boolean retry)
    {
        parentCallback = interactor;
        this.retry = retry;
    }
}
