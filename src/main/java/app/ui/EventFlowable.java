package app.ui;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * Views a stream of events (such as an EventObserver) as a ReactiveFlowable; each subscriber is
 * subscribed to the source directly.
 */
public final class EventFlowable<T> extends ReactiveFlowable<T> {
    private final Publisher<T> source;

    public EventFlowable(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }
}
