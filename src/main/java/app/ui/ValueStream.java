package app.ui;

import io.reactivex.subjects.Subject;

/**
 * A stream that values are pushed into with onNext and that observers subscribe to.
 */
public abstract class ValueStream<T> extends Subject<T> {
}
