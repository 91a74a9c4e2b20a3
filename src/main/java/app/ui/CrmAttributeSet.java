package app.ui;

import java.util.Collections;
import java.util.Map;

/**
 * CRM attributes (name to value) sent to the CRM providers.
 */
public abstract class CrmAttributeSet extends Action {
    public final Map<String, Object> values;

    protected CrmAttributeSet(Map<String, Object> values) {
        this.values = values != null ? values : Collections.<String, Object>emptyMap();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(values=" + this.values + ")";
    }
}
