// Stand-in for Android-Binding's Observable (gueei.binding, not served by any registry): holds a typed
// value and tells its subscribed observers on every set and notifyChanged.
package gueei.binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Observable<T> implements IObservable<T> {
    private final Class<T> type;
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private T value;

    public Observable(Class<T> type) {
        this.type = type;
    }

    public Observable(Class<T> type, T initValue) {
        this.type = type;
        this.value = initValue;
    }

    @Override
    public void subscribe(Observer o) {
        if (o != null && !observers.contains(o)) {
            observers.add(o);
        }
    }

    @Override
    public void unsubscribe(Observer o) {
        observers.remove(o);
    }

    @Override
    public void notifyChanged() {
        notifyChanged(new ArrayList<Object>());
    }

    @Override
    public void notifyChanged(Collection<Object> initiators) {
        if (initiators.contains(this)) {
            return;
        }
        initiators.add(this);
        for (Observer o : observers) {
            o.onPropertyChanged(this, initiators);
        }
    }

    public void set(T newValue) {
        value = newValue;
        notifyChanged();
    }

    public void set(T newValue, Collection<Object> initiators) {
        value = newValue;
        notifyChanged(initiators);
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public Class<T> getType() {
        return type;
    }
}
