package app.ui;

import io.reactivex.subjects.Subject;

/**
 * A stream of events that producers push into with onNext and that observers subscribe to.
 */
public abstract class EventSubject<T> extends Subject<T> {
}
