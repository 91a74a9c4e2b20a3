/*
 * Proxy for MarketingConsentContract.View: showAccept and showDecline each become an action object
 * passed to ViewProxy.addAction, applied at once to a bound view or queued when none is bound.
 * ViewProxy.create loads it by the View's binary name plus ViewProxy, so the name must stay.
 */
package com.dradatro.android.marketingconsent;

import com.dradatro.android.mvp.view.proxy.ViewProxy;

public class MarketingConsentContract$ViewViewProxy extends ViewProxy implements MarketingConsentContract.View {
  @Override
  public final Object getTarget() {
    return this;
  }

  @Override
  public final void showAccept() {
    this.addAction(new ShowMarketingConsentAction());
  }

  @Override
  public final void showDecline() {
    this.addAction(new ShowMarketingDeclineAction());
  }

  static final class ShowMarketingConsentAction implements ViewProxy.ViewAction {
    private ShowMarketingConsentAction() {
    }

    @Override
    public final boolean shouldDefer() {
      return false;
    }

    @Override
    public final void apply(final Object view) {
      ((MarketingConsentContract.View)view).showAccept();
    }

    @Override
    public final int getKey() {
      // Key 0 keeps every call made while unbound queued; none replaces another.
      return 0;
    }
  }

  static final class ShowMarketingDeclineAction implements ViewProxy.ViewAction {
    private ShowMarketingDeclineAction() {
    }

    @Override
    public final boolean shouldDefer() {
      return false;
    }

    @Override
    public final void apply(final Object view) {
      ((MarketingConsentContract.View)view).showDecline();
    }

    @Override
    public final int getKey() {
      return 0;
    }
  }
}
