package app.ui;

import app.ui.iY;
import app.ui.ko;
import app.ui.pR;
import app.ui.pg;

final class SetUidtBlock extends pR implements Callback {
  final CrmManager crmManager;
  final String userId;

  @Override
  public final Object invoke(Object provider2) {
    CrmProvider provider = (CrmProvider) provider2;
    Preconditions.checkParameterIsNotNull(provider, "provider");

    Logger.getLogger("CrmManager")
        .info("Set uidt=" + userId + " in " + crmManager);
    iY completableSendNameWithscheduler = provider.sendNamed(userId);
    ko observer = new ko<>();
    completableSendNameWithscheduler.ˋ(observer);
    // Block until the provider has taken the user id
    observer.ˊ();
    return pg.ˏ;
  }

  SetUidtBlock(CrmManager u, String userIdForTracking) {
    super(1);
    this.crmManager = u;
    this.userId = userIdForTracking;
  }

}
