package app.ui;

/**
 * Something the CRM providers are told: an {@link Event}, a set of {@link Attributes2} or a
 * {@link NamedAction}.
 */
public abstract class Action {
}
