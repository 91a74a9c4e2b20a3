package app.ui;

/**
 * A block run with one value, giving a result.
 */
public interface Callback<P, R> {
    R invoke(P value);
}
