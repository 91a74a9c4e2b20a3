/*
 * Bridges tracker events to FacebookWebAd's listener: reset() forwards to onNext() when a listener
 * is set.
 */
package app.ui;

final class AdEventAdapter extends BaseAd {
    final FacebookWebAd owner;

    AdEventAdapter(final FacebookWebAd owner) {
        this.owner = owner;
    }

    @Override
    public final void reset() {
        if (this.owner.listener != null) {
            this.owner.listener.onNext();
        }
    }
}
