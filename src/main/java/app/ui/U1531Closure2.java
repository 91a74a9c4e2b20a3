package app.ui;

import java.util.Map;

public final class U1531Closure2 extends CrmAttributeSet {
  final Map sourceMap;

  public U1531Closure2(Map sourceMap, Map sourceAttributesMapped) {
    super(sourceAttributesMapped);
    this.sourceMap = sourceMap;
  }
}
