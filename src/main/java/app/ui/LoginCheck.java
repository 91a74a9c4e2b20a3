/*
 * Login check that reports its outcome through a LoginCheckCallback.
 */
package app.ui;

public interface LoginCheck {
    void checkLogin(LoginCheckCallback loginCheckCallback);
}
