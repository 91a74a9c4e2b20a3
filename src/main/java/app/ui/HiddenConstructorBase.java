package app.ui;

public abstract class HiddenConstructorBase {

    /**
     * Hide default constructor.
     */
    private HiddenConstructorBase() {

    }

    // constructor for subclasses; the marker argument is unused
    public HiddenConstructorBase(byte marker) {
        this();
    }

}
