/*
 * Holds one Outcome value that EmailLoginListener pushes to the loginSubject, covering results of
 * login, password reset and connectivity.
 */
package app.ui;

public final class EmailLoginResult {
    final Outcome outcome;

    public EmailLoginResult(Outcome outcome) {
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
