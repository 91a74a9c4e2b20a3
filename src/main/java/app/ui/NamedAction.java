package app.ui;

/**
 * A CRM action known only by its name; an empty name stands for the provider's default action.
 */
public final class NamedAction extends Action {
    public final String name;

    public NamedAction(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "NamedAction(name=" + this.name + ")";
    }
}
