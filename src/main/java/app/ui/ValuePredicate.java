package app.ui;

import io.reactivex.functions.Predicate;

/**
 * Filter on stream values; test may not throw.
 */
public interface ValuePredicate extends Predicate<Object> {
    @Override
    boolean test(Object value);
}
