/*
 * Predicate for the user state stream that passes only the integer state 1.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

final class IsLoggedInFilter2<T> implements ValuePredicate {
  public static final IsLoggedInFilter2 INSTANCE = new IsLoggedInFilter2();

  @Override
  public final boolean test(Object it) {
    // A null state fails the parameter check by throwing instead of returning false.
    Integer int2 = (Integer) it;
    Intrinsics.checkParameterIsNotNull(int2, "it");
    return int2.intValue() == 1;
  }
}
