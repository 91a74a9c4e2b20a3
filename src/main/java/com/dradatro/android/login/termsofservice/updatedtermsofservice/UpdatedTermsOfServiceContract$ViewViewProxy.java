/*
 * Proxy for UpdatedTermsOfServiceContract.View: each of its five calls becomes an action object
 * handed to ViewProxy.addAction, which applies it straight to the bound view or appends it to the
 * queue when no view is bound. ViewProxy.create locates this class by appending ViewProxy to the
 * View's binary name and builds it with no arguments, so the class name and implicit constructor
 * must not change.
 */
package com.dradatro.android.login.termsofservice.updatedtermsofservice;

import com.dradatro.android.mvp.view.proxy.ViewProxy;

public class UpdatedTermsOfServiceContract$ViewViewProxy extends ViewProxy implements UpdatedTermsOfServiceContract.View {
  @Override
  public final Object getTarget() {
    return this;
  }

  @Override
  public final void showPrompt() {
    this.addAction(new ShowUpdatedPromptAction());
  }

  @Override
  public final void setUpdatedFlag(final boolean updatedFlag) {
    this.addAction(new SetUpdatedFlagAction(updatedFlag));
  }

  @Override
  public final void setAccepted(final boolean accepted) {
    this.addAction(new SetUpdatedAcceptedAction(accepted));
  }

  @Override
  public final void dismissPrompt() {
    // Dismiss is carried by ShowUpdatedDismissAction, whose apply calls dismissPrompt on the view.
    this.addAction(new ShowUpdatedDismissAction());
  }

  @Override
  public final void declinePrompt() {
    this.addAction(new ShowUpdatedDeclineAction());
  }

  /**
   * Every action here returns false from shouldDefer and 0 from getKey, so the queue handling
   * described on SetUpdatedFlagAction's members holds for all five.
   */
  static final class SetUpdatedFlagAction implements ViewProxy.ViewAction {
    private final boolean flag;

    private SetUpdatedFlagAction(final boolean flag) {
      this.flag = flag;
    }

    @Override
    public final boolean shouldDefer() {
      // With false, a bound view receives the action once and the action is then dropped rather
      // than kept in the queue.
      return false;
    }

    @Override
    public final void apply(final Object view) {
      ((UpdatedTermsOfServiceContract.View)view).setUpdatedFlag(this.flag);
    }

    @Override
    public final int getKey() {
      // Key 0 never replaces a queued action: calling setUpdatedFlag(true) and then
      // setUpdatedFlag(false) while unbound leaves both queued, in that order.
      return 0;
    }
  }

  static final class ShowUpdatedPromptAction implements ViewProxy.ViewAction {
    private ShowUpdatedPromptAction() {
    }

    @Override
    public final boolean shouldDefer() {
      return false;
    }

    @Override
    public final void apply(final Object view) {
      ((UpdatedTermsOfServiceContract.View)view).showPrompt();
    }

    @Override
    public final int getKey() {
      return 0;
    }
  }

  static final class ShowUpdatedDismissAction implements ViewProxy.ViewAction {
    private ShowUpdatedDismissAction() {
    }

    @Override
    public final boolean shouldDefer() {
      return false;
    }

    @Override
    public final void apply(final Object view) {
      ((UpdatedTermsOfServiceContract.View)view).dismissPrompt();
    }

    @Override
    public final int getKey() {
      return 0;
    }
  }

  static final class SetUpdatedAcceptedAction implements ViewProxy.ViewAction {
    private final boolean accepted;

    private SetUpdatedAcceptedAction(final boolean accepted) {
      this.accepted = accepted;
    }

    @Override
    public final boolean shouldDefer() {
      return false;
    }

    /**
     * The cast in apply means ViewProxy must only pass views of this contract's View type, or a
     * ClassCastException follows.
     */
    @Override
    public final void apply(final Object view) {
      ((UpdatedTermsOfServiceContract.View)view).setAccepted(this.accepted);
    }

    @Override
    public final int getKey() {
      return 0;
    }
  }

  static final class ShowUpdatedDeclineAction implements ViewProxy.ViewAction {
    private ShowUpdatedDeclineAction() {
    }

    @Override
    public final boolean shouldDefer() {
      return false;
    }

    @Override
    public final void apply(final Object view) {
      ((UpdatedTermsOfServiceContract.View)view).declinePrompt();
    }

    @Override
    public final int getKey() {
      return 0;
    }
  }
}
