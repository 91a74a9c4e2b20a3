/*
 * Callbacks for a login outcome: a token and user id, or failure details.
 */
package com.dradatro.android.interfaces;

public interface FacebookLoginListener {
    void onLoginSucceeded(String token, long userId);

    void onLoginFailed(boolean userCancelled, Exception e);
}
