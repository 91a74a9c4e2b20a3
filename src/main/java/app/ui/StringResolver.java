/*
 * Turns one source string into a resolved string; implementations define how.
 */
package app.ui;

public interface StringResolver {
    String resolve(String source);
}
