/*
 * Callback that sets the tracking user id on one provider and waits for it: it subscribes a
 * BlockingMultiObserver to the provider's Completable and blocks the calling thread until it ends.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.internal.observers.BlockingMultiObserver;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class SetUidtBlock extends Lambda implements Callback {
  final CrmManager crmManager;
  final String userId;

  @Override
  public final Object invoke(Object provider2) {
    CrmProvider provider = (CrmProvider) provider2;
    Intrinsics.checkParameterIsNotNull(provider, "provider");

    Logger.getLogger("CrmManager")
        .info("Set uidt=" + userId + " in " + crmManager);
    Completable completableSendNameWithscheduler = provider.setUserIdForTracking(userId);
    BlockingMultiObserver<Void> observer = new BlockingMultiObserver<>();
    completableSendNameWithscheduler.subscribe(observer);
    // Block until the provider has taken the user id
    observer.blockingGet();
    return Unit.INSTANCE;
  }

  SetUidtBlock(CrmManager u, String userIdForTracking) {
    super(1);
    this.crmManager = u;
    this.userId = userIdForTracking;
  }

}
