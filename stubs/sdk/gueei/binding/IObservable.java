// Stand-in for Android-Binding's IObservable (gueei.binding): a typed value that observers can
// subscribe to.
package gueei.binding;

import java.util.Collection;

public interface IObservable<T> {
    void subscribe(Observer o);

    void unsubscribe(Observer o);

    void notifyChanged();

    void notifyChanged(Collection<Object> initiators);

    Class<T> getType();

    T get();
}
