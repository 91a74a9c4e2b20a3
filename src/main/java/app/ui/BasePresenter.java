package app.ui;

/**
 * Presenter bound to its view type through the class token. Subclasses may react to a view being
 * attached (onViewAttached) and to the presenter being dropped by its loader (destroy).
 */
public abstract class BasePresenter<V extends PresenterView> extends PresenterBase<V> {

    /** Subscriptions of the presenter, cleared when its screen goes away. */
    protected final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public BasePresenter(Class<? extends V> viewClass) {
        super(viewClass);
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        onViewAttached();
    }

    /**
     * Called by the presenter's loader when it is reset, i.e. the presenter is dropped.
     */
    @Override
    public final void initialize() {
        destroy();
    }

    public void onViewAttached() {
    }

    public void destroy() {
        disposables.clear();
    }
}
