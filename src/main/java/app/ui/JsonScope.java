/*
 * Abstract holder of a scope's kind and position, which subclasses fill in through the protected
 * fields and callers read through the final queries.
 */
package app.ui;

public abstract class JsonScope {

  /**
   * Scope type: 0 = root, 1 = array, 2 = object.
   */
  protected int type;

  protected int index;

  protected JsonScope() {}

  public final boolean isArray() { return type == 1; }

  public final boolean isRoot() { return type == 0; }

  public final boolean isObject() { return type == 2; }

  public final String getTypeName() {
    switch (type) {
      case 1:
        return "ARRAY";
      case 0:
        return "ROOT";
      case 2:
        return "OBJECT";
      default:
        return "?";
    }
  }

  public final int getNextIndex() { return index + 1; }

  /**
   * A negative index is reported as 0, so an index of -1 reads as position 0.
   */
  public final int getIndex() {
    if (index < 0) {
      return 0;
    }
    return index;
  }
}
