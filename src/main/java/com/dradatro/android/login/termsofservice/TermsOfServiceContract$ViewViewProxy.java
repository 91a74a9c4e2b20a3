/*
 * Stands in for a TermsOfServiceContract.View: each setter call is wrapped in a small action
 * object and passed to ViewProxy.addAction, which applies it to the bound view at once or queues
 * it when no view is bound. ViewProxy.create finds this class by appending ViewProxy to the View's
 * binary name and instantiating it with no arguments, so the name and the implicit constructor
 * must stay as they are.
 */
package com.dradatro.android.login.termsofservice;

import com.dradatro.android.mvp.view.proxy.ViewProxy;

public class TermsOfServiceContract$ViewViewProxy extends ViewProxy implements TermsOfServiceContract.View {
  @Override
  public final Object getTarget() {
    return this;
  }

  @Override
  public final void setAccepted(final boolean accepted) {
    this.addAction(new SetTermsAcceptedAction(accepted));
  }

  @Override
  public final void setFlag(final boolean flag) {
    this.addAction(new SetTermsFlagAction(flag));
  }

  static final class SetTermsFlagAction implements ViewProxy.ViewAction {
    private final boolean flag;

    private SetTermsFlagAction(final boolean flag) {
      this.flag = flag;
    }

    @Override
    public final boolean shouldDefer() {
      // False means the action is queued only while no view is bound.
      return false;
    }

    @Override
    public final void apply(final Object view) {
      ((TermsOfServiceContract.View)view).setFlag(this.flag);
    }

    @Override
    public final int getKey() {
      // Key 0 never replaces a queued action, so repeated calls made while unbound all stay queued
      // in call order.
      return 0;
    }
  }

  static final class SetTermsAcceptedAction implements ViewProxy.ViewAction {
    private final boolean accepted;

    private SetTermsAcceptedAction(final boolean accepted) {
      this.accepted = accepted;
    }

    @Override
    public final boolean shouldDefer() {
      return false;
    }

    @Override
    public final void apply(final Object view) {
      ((TermsOfServiceContract.View)view).setAccepted(this.accepted);
    }

    @Override
    public final int getKey() {
      return 0;
    }
  }
}
