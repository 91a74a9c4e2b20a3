package app.ui;

/**
 * A purchase flow in progress: the request code its result comes back with, the kind of item and
 * who is told when it finishes.
 */
public final class PurchaseRequest {
    public final int requestCode;
    public final PurchaseType type;
    public final SetupListener listener;

    public PurchaseRequest(int requestCode, PurchaseType type, SetupListener listener) {
        this.requestCode = requestCode;
        this.type = type;
        this.listener = listener;
    }
}
