package app.ui;

/**
 * A value stream that only passes values on; callers push with onNext and read through hide().
 */
public abstract class Relay<T> extends ValueStream<T> {
}
