package app.ui;

import io.reactivex.Flowable;

/**
 * Flowable type of the app's event streams; its operators are those of RxJava's Flowable.
 */
public abstract class ReactiveFlowable<T> extends Flowable<T> {
}
