/*
 * Two outcomes of a login check: the user is logged in, or must log in.
 */
package app.ui;

public interface LoginCheckCallback {
    void onLoggedIn();

    void onLoginRequired();
}
