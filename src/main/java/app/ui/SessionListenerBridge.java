/*
 * Forwards each change result to the owning MainActivity, which updates its toolbar layout; the
 * result itself is ignored.
 */
package app.ui;

final class SessionListenerBridge implements ChangeListener {

    private final MainActivity owner;

    @Override
    public final void onResult(Object result) {
        this.owner.updateToolbarLayout();
    }

    SessionListenerBridge(MainActivity owner) {
        this.owner = owner;
    }
}
