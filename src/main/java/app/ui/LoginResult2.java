package app.ui;

public final class LoginResult2 {
    final Outcome outcome;

    public LoginResult2(Outcome outcome) {
        this.outcome = outcome;
    }

    public enum Outcome {
        LOGIN_SUCCESS,
        CONFLICTING_USER,
        LOGIN_FAILED_INVALID_CREDENTIALS,
        LOGIN_FAILED_SYSTEM_ERROR,
        RESET_PASSWORD_SUCCESS,
        RESET_PASSWORD_FAILURE,
        NO_INTERNET,
    }
}
