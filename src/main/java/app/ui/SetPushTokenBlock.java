/*
 * A one-argument callback that hands the stored uid to a CRM provider's setPushToken and returns
 * Unit.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SetPushTokenBlock extends Lambda implements Callback {
  final String uid;

  @Override
  public final Object invoke(Object value) {
    CrmProvider provider = (CrmProvider) value;
    Intrinsics.checkParameterIsNotNull(provider, "provider");

    provider.setPushToken(SetPushTokenBlock.this.uid);
    return Unit.INSTANCE;
  }

  public SetPushTokenBlock(String userIdForTracking) {
    // Declares arity one: invoke receives the provider as its only argument.
    super(1);
    this.uid = userIdForTracking;
  }

}
