/*
 * Carries the outcome of saving or retrieving a credential: a status plus optional username,
 * password and token, all held in public mutable fields.
 */
package app.ui;

public final class CredentialResult {
    public String username;
    public String password;
    public String token;
    public Status2 status;

    /**
     * Status-only form; username, password and token stay null.
     */
    public CredentialResult(Status2 status) {
        this.status = status;
    }

    public CredentialResult(Status2 status, String username, String password, String token) {
        this.status = status;
        this.username = username;
        this.password = password;
        this.token = token;
    }

    public enum Status2 {
        SAVE_CREDENTIAL_SUCCESS,
        SAVE_CREDENTIAL_FAILED,
        SAVE_CREDENTIAL_FAILED_CLIENT_NOT_CONNECTED,
        RETRIEVE_CREDETIAL_ABORTED,
        RETRIEVE_CREDETIAL_NO_INTERNET,
        RETRIEVE_CREDETIAL_SUCCESS
    }
}
