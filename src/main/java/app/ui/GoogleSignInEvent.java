/*
 * Carries the result of a Google sign-in step: a status plus either an error message or the
 * signed-in profile, depending on the constructor used; the other field stays null.
 */
package app.ui;

public final class GoogleSignInEvent {
    public Status type;
    public String message;
    public LoginUserData profile;

    public GoogleSignInEvent(Status type) {
        this.type = type;
    }
    public GoogleSignInEvent(Status type, LoginUserData profile) {
        this.type = type;
        this.profile = profile;
    }
    public GoogleSignInEvent(Status type, String message) {
        this.type = type;
        this.message = message;
    }

    public enum Status {
        NO_INTERNET,
        GOOGLE_SIGN_IN_ERROR,
        GOOGLE_SIGN_IN_SUCCESS,
        REQUEST_AUTHORIZATION,
        USER_CANCELLED
    }
}
