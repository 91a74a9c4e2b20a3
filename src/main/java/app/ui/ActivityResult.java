package app.ui;

/**
 * A result delivered to an activity (request code and result code), kept until it can be handled.
 */
public final class ActivityResult {
    public final int requestCode;
    public final int resultCode;

    public ActivityResult(int requestCode, int resultCode) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }
}
