// Stand-in for Android-Binding's DependentObservable (gueei.binding): a value worked out by
// calculateValue from the values of the observables it depends on, worked out again when any of them
// changes.
package gueei.binding;

import java.util.Collection;

public abstract class DependentObservable<T> extends Observable<T> implements Observer {
    protected final IObservable<?>[] dependents;
    private boolean dirty = true;

    public DependentObservable(Class<T> type, IObservable<?>... dependents) {
        super(type);
        this.dependents = dependents;
        for (IObservable<?> o : dependents) {
            o.subscribe(this);
        }
    }

    public abstract T calculateValue(Object... args) throws Exception;

    private void recalculate() {
        Object[] args = new Object[dependents.length];
        for (int i = 0; i < dependents.length; i++) {
            args[i] = dependents[i].get();
        }
        try {
            super.set(calculateValue(args), new java.util.ArrayList<Object>(java.util.Collections.singleton((Object) this)));
        } catch (Exception e) {
            android.util.Log.e("DependentObservable", "calculateValue failed", e);
        }
        dirty = false;
    }

    @Override
    public T get() {
        if (dirty) {
            recalculate();
        }
        return super.get();
    }

    @Override
    public void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators) {
        dirty = true;
        notifyChanged(initiators);
    }
}
