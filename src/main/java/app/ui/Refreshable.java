/*
 * BaseRefreshable that adds a refresh() method taking no arguments and returning nothing.
 */
package app.ui;

public interface Refreshable extends BaseRefreshable {
    void refresh();
}
