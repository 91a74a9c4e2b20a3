package shared;

/**
 * Decides, when an event of type T arrives at the background event handler, whether the
 * registered method is to be called for it now.
 */
public interface EventFilter<T> {
    boolean matches();
}
