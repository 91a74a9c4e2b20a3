/*
 * Exposes two DatabaseOperations values, a first and a second.
 */
package app.ui;

public interface ContentPair {
  DatabaseOperations getFirst();

  DatabaseOperations getSecond();
}
