package app.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class U1531Closure extends Lambda implements Callback {
  final String uid;

  @Override
  public final Object invoke(Object value) {
    CrmProvider provider = (CrmProvider) value;
    Intrinsics.checkParameterIsNotNull(provider, "provider");

    provider.setPushToken(U1531Closure.this.uid);
    return Unit.INSTANCE;
  }

  public U1531Closure(String userIdForTracking) {
    super(1);
    this.uid = userIdForTracking;
  }

}
