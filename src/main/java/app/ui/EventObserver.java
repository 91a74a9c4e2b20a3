package app.ui;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import org.reactivestreams.Subscriber;

/**
 * A hot stream of events: every value passed to onNext goes to the subscribers present at that
 * moment. Producers hold it as the sink, consumers subscribe to it as a Flowable.
 */
public final class EventObserver<T> extends Flowable<T> {
    private final FlowableProcessor<T> processor;

    private EventObserver(FlowableProcessor<T> processor) {
        this.processor = processor;
    }

    public static <T> EventObserver<T> create() {
        return new EventObserver<>(PublishProcessor.<T>create().toSerialized());
    }

    public void onNext(T value) {
        processor.onNext(value);
    }

    public void onError(Throwable error) {
        processor.onError(error);
    }

    public void onComplete() {
        processor.onComplete();
    }

    public boolean hasSubscribers() {
        return processor.hasSubscribers();
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        processor.subscribe(subscriber);
    }
}
