/*
 * Generic store contract: items are looked up and removed through a selector.
 */
package app.ui;

import java.util.List;

public interface Store<T, S> {
  List<T> findAll(S selector);
  void add(T item);
  void remove(S selector);
  boolean isEmpty();
}
