package app.ui;

import io.reactivex.Observable;
import io.reactivex.Observer;

import org.reactivestreams.Publisher;

/**
 * Views a flowable as an observable: all values are requested at once and passed on.
 */
public final class ObservableFromFlowable<T> extends ReactiveObservable<T> {
    private final Publisher<? extends T> source;

    public ObservableFromFlowable(Publisher<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.<T>fromPublisher(source).subscribe(observer);
    }
}
