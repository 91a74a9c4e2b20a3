/*
 * Shortens a dotted class name to the part after its last dot, or returns the whole name when it
 * has no dot.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;


public final class ClassNames {
  /**
   * Finds the last dot and keeps only the text after it, e.g. "app.ui.SendEventBlock" yields
   * "SendEventBlock".
   */
  static final String simpleName(String className) {
    String result = className;
    Intrinsics.checkParameterIsNotNull(className, "$receiver");
    Intrinsics.checkParameterIsNotNull(className, "missingDelimiterValue");
    int index;
    if ((index = className.lastIndexOf('.')) != -1) {
      // Step past the dot itself so it is not part of the result.
      index++;
      result = className.substring(index, className.length());
      Intrinsics.checkExpressionValueIsNotNull(result, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
    }
    Intrinsics.checkParameterIsNotNull(result, "$receiver");
    Intrinsics.checkParameterIsNotNull(result, "missingDelimiterValue");
    int endIndex;
    if ((endIndex = result.lastIndexOf('.')) == -1) {
      return result;
    }
    String trimmed = result.substring(0, endIndex);
    Intrinsics.checkExpressionValueIsNotNull(trimmed, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
    return trimmed;
  }
}
