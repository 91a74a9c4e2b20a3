package app.ui;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Subject that keeps its latest value and replays it to each new observer.
 */
public final class ValueSubject<T> extends ValueStream<T> {
    private final BehaviorSubject<T> actual;

    private ValueSubject(BehaviorSubject<T> actual) {
        this.actual = actual;
    }

    public static <T> ValueSubject<T> create() {
        return new ValueSubject<>(BehaviorSubject.<T>create());
    }

    public static <T> ValueSubject<T> createDefault(T value) {
        return new ValueSubject<>(BehaviorSubject.createDefault(value));
    }

    /**
     * The latest value, or null when none has been pushed yet.
     */
    public final T getValue() {
        return this.actual.getValue();
    }

    public final boolean hasValue() {
        return this.actual.hasValue();
    }

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        this.actual.subscribe(observer);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.actual.onSubscribe(d);
    }

    @Override
    public final void onNext(T value) {
        this.actual.onNext(value);
    }

    @Override
    public final void onError(Throwable e) {
        this.actual.onError(e);
    }

    @Override
    public final void onComplete() {
        this.actual.onComplete();
    }

    @Override
    public final boolean hasObservers() {
        return this.actual.hasObservers();
    }

    @Override
    public final boolean hasThrowable() {
        return this.actual.hasThrowable();
    }

    @Override
    public final boolean hasComplete() {
        return this.actual.hasComplete();
    }

    @Override
    public final Throwable getThrowable() {
        return this.actual.getThrowable();
    }
}
