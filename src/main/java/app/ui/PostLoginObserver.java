package app.ui;

import io.reactivex.functions.Consumer;

final class PostLoginObserver<T> implements Consumer<Object> {
    final LoginPresenter2 presenter;

    PostLoginObserver(LoginPresenter2 loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Boolean success = (Boolean) obj;
        if (success.booleanValue()) {
            LoginPresenter2.onPostLoginSuccess(this.presenter);
        }
    }
}
