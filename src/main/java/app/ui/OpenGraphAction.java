/*
 * Facebook SDK dialog feature for the single Open Graph publish dialog, giving its action string
 * and minimum protocol version.
 */
package app.ui;

public enum OpenGraphAction implements com.facebook.internal.DialogFeature {
    OG_ACTION_DIALOG;

    private int version = 20130618;

    @Override
    public final String getAction() {
        return "com.facebook.platform.action.request.OGACTIONPUBLISH_DIALOG";
    }

    @Override
    public final int getMinVersion() {
        return this.version;
    }
}
