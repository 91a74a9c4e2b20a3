package app.ui;

/**
 * The access a partner authorization asks for; the value is the scope name sent with the request.
 */
public enum MfpScope {
    Diary("diary");

    public final String value;

    MfpScope(String value) {
        this.value = value;
    }
}
