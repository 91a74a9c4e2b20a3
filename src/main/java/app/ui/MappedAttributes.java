/*
 * A CRM attribute set built from the mapped map, keeping the source map beside it.
 */
package app.ui;

import java.util.Map;

public final class MappedAttributes extends CrmAttributeSet {
  final Map sourceMap;

  public MappedAttributes(Map sourceMap, Map sourceAttributesMapped) {
    super(sourceAttributesMapped);
    this.sourceMap = sourceMap;
  }
}
