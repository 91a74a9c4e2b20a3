/*
 * Supplies the UpdatedTermsOfServicePresenter for an activity and keeps it in a fragment with no
 * UI, tagged rt-mvp-presenter, so the same presenter object is found again while that fragment
 * lives. invoke first finds or adds the fragment. It then looks the presenter up in the fragment's
 * class-keyed map and creates and stores one only when it is absent.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public final class PresenterLoader extends AbstractLambda implements NoArgFunction {
    /**
     * The activity whose support fragment manager holds the presenter fragment.
     */
    final FragmentActivity activity;

    // Reuses the presenter kept in the headless presenter fragment, creating both when missing.
    @Override
    public final Object invoke() {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        PresenterStore registry = PresenterStore.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "fragmentManager");
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag("rt-mvp-presenter");
        if (findFragmentByTag == null) {
            findFragmentByTag = new PresenterFragment();
            // commit runs later, but the new fragment object is used directly below, so the
            // presenter is put into it before the transaction executes.
            fragmentManager.beginTransaction().add(findFragmentByTag, "rt-mvp-presenter").commit();
        }
        if (findFragmentByTag instanceof PresenterFragment) {
            PresenterFragment presenterFragment = (PresenterFragment) findFragmentByTag;
            Presenter presenter = (UpdatedTermsOfServicePresenter) presenterFragment.presenters.get(UpdatedTermsOfServicePresenter.class);
            if (presenter != null) {
                return presenter;
            }
            presenter = new UpdatedTermsOfServicePresenter(new UpdatedTermsOfServiceInteractor());
            Intrinsics.checkParameterIsNotNull(presenter, "presenter");
            // Storage and lookup use the same key because the presenter class is final: getClass()
            // on a new instance equals UpdatedTermsOfServicePresenter.class.
            presenterFragment.presenters.put(presenter.getClass(), presenter);
            return presenter;
        }
        // Reached only when another type of fragment already holds the tag.
        throw new RuntimeException("rt-mvp-presenter".concat(" is not a PresenterFragment"));
    }

    public PresenterLoader(FragmentActivity fragmentActivity) {
        super(0);
        this.activity = fragmentActivity;
    }
}
