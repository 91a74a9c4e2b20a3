/*
 * An action with extras; EventBusLifecycleHandler hands each queued one to trackWithParams.
 */
package app.ui;

import java.util.Map;

@SuppressWarnings("ALL")
@Deprecated
public class DataEvent {
    public Map<String, Object> extras;
    public String action;
    public boolean sticky;
}
