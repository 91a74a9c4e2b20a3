package app.ui;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * Observable type the app's contracts hand out; its operators are those of RxJava's Observable.
 */
public abstract class ReactiveObservable<T> extends Observable<T> {

    /**
     * Emits the value the callable returns on subscription, or its error.
     */
    public static <T> ReactiveObservable<T> fromCallable(Callable<? extends T> callable) {
        return wrap(Observable.<T>fromCallable(callable));
    }

    /**
     * Views any observable source as a ReactiveObservable.
     */
    public static <T> ReactiveObservable<T> wrap(final ObservableSource<T> source) {
        if (source instanceof ReactiveObservable) {
            return (ReactiveObservable<T>) source;
        }
        return new ReactiveObservable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }
}
