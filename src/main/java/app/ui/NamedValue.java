package app.ui;

/**
 * A constant that carries a name for outside use (for example a log topic).
 */
public interface NamedValue {
    String getValue();
}
