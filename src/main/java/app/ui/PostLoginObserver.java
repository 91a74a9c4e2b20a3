package app.ui;

final class PostLoginObserver<T> implements EventConsumer {
    final LoginPresenter2 presenter;

    PostLoginObserver(LoginPresenter2 loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public final void onNext(Object obj) {
        Boolean success = (Boolean) obj;
        if (success.booleanValue()) {
            LoginPresenter2.onPostLoginSuccess(this.presenter);
        }
    }
}
