/*
 * Source of a SocialAuthInfo through its single getAuthInfo() method.
 */
package app.ui;

public interface SocialAuthProvider {
    SocialAuthInfo getAuthInfo();
}
