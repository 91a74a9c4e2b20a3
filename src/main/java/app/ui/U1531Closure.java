package app.ui;

import app.ui.pR;
import app.ui.pg;

public final class U1531Closure extends pR implements Callback {
  final String uid;

  @Override
  public final Object invoke(Object value) {
    CrmProvider provider = (CrmProvider) value;
    Preconditions.checkParameterIsNotNull(provider, "provider");

    provider.setUid(U1531Closure.this.uid);
    return pg.ˏ;
  }

  public U1531Closure(String userIdForTracking) {
    super(1);
    this.uid = userIdForTracking;
  }

}
