package app.ui;

/**
 * Shared stream filters.
 */
public final class Predicates {
    private static final ValuePredicate ALWAYS_TRUE = new ValuePredicate() {
        @Override
        public boolean test(Object value) {
            return true;
        }
    };

    private Predicates() {
    }

    public static ValuePredicate alwaysTrue() {
        return ALWAYS_TRUE;
    }
}
