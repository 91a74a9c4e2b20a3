package app.ui;

/**
 * Something the CRM providers are told: an {@link Event}, a set of {@link CrmAttributeSet} or a
 * {@link NamedAction}.
 */
public abstract class Action {
}
