package app.ui;

import app.ui.qs;

public final class ClassNames {
  static final String simpleName(String className) {
    String result = className;
    Preconditions.checkParameterIsNotNull(className, "$receiver");
    Preconditions.checkParameterIsNotNull(className, "missingDelimiterValue");
    int index;
    if ((index = qs.ˊ((CharSequence) className)) != -1) {
      index++;
      result = className.substring(index, className.length());
      Preconditions.checkExpressionValueIsNotNull(result, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
    }
    Preconditions.checkParameterIsNotNull(result, "$receiver");
    Preconditions.checkParameterIsNotNull(result, "missingDelimiterValue");
    int endIndex;
    if ((endIndex = qs.ˊ((CharSequence) result)) == -1) {
      return result;
    }
    String trimmed = result.substring(0, endIndex);
    Preconditions.checkExpressionValueIsNotNull(trimmed, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
    return trimmed;
  }
}
