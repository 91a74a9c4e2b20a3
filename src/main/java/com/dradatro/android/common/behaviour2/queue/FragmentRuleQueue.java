/*
 * Rule queue bound to a Fragment; rules may start only while it is set, not detached, has an
 * activity and is visible.
 */
package com.dradatro.android.common.behaviour2.queue;

import android.support.v4.app.Fragment;

final class FragmentRuleQueue extends RuleQueue {

    private Fragment fragment;

    public FragmentRuleQueue(Fragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    protected final boolean isActive() {
        return this.fragment != null && !this.fragment.isDetached() && this.fragment.getActivity() != null && fragment.isVisible() ? true : false;
    }
}
