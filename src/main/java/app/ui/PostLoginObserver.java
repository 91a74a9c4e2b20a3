/*
 * Receives the post-login readiness flag and tells the presenter to continue only when it is true;
 * false does nothing.
 */
package app.ui;

import io.reactivex.functions.Consumer;

final class PostLoginObserver<T> implements Consumer<Object> {
    final AppStartPresenter presenter;

    PostLoginObserver(AppStartPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Boolean success = (Boolean) obj;
        if (success.booleanValue()) {
            AppStartPresenter.onPostLoginSuccess(this.presenter);
        }
    }
}
