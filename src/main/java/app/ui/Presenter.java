package app.ui;

/**
 * Base of the screen presenters: calls made to the view while none is attached are kept by the
 * view proxy and replayed when a view attaches. onDestroy is called when the screen goes away.
 */
public abstract class Presenter<V extends PresenterView> extends PresenterBase<V> {

    public Presenter(Class<? extends V> viewClass) {
        super(viewClass);
    }

    @Override
    public void initialize() {
    }

    public void onDestroy() {
    }
}
