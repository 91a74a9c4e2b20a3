/*
 * Reports the wrapped support Fragment as active only when it is non-null, not detached, has a
 * host activity and is visible.
 */
package app.ui;

import android.support.v4.app.Fragment;

final class FragmentActiveCheck extends ActiveCheck {
    private Fragment fragment;

    public FragmentActiveCheck(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final boolean isFragmentActive() {
        return (this.fragment == null || this.fragment.isDetached() || this.fragment.getActivity() == null || !this.fragment.isVisible()) ? false : true;
    }
}
