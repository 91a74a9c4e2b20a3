// Stand-in for Android-Binding's Observer (gueei.binding, not served by any registry): told when an
// observable it subscribed to changes.
package gueei.binding;

import java.util.Collection;

public interface Observer {
    void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators);
}
