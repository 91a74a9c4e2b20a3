package app.ui;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Hides the identity of its source flowable: subscribers see neither the source nor its
 * subscription type, only the values, the error or the completion.
 */
public final class FlowableWrapper<T> extends ReactiveFlowable<T> {
    private final Publisher<T> source;

    public FlowableWrapper(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(new HideSubscriber<T>(subscriber));
    }

    static final class HideSubscriber<T> implements FlowableSubscriber<T>, Subscription {
        private final Subscriber<? super T> actual;
        private Subscription upstream;

        HideSubscriber(Subscriber<? super T> actual) {
            this.actual = actual;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            this.upstream = subscription;
            actual.onSubscribe(this);
        }

        @Override
        public void onNext(T value) {
            actual.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            actual.onError(error);
        }

        @Override
        public void onComplete() {
            actual.onComplete();
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
