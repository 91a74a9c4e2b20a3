/*
 * Sends each incoming map through every converter, merges the non-null outputs into one new map,
 * and passes that map to the wrapped target store. Converters run in list order, and a key
 * produced by a later converter overwrites the same key from an earlier one. Only add does real
 * work; the other store operations return fixed values.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CompositeHandler implements Store {

    private final Store<Map<String, Object>, LogEntry> target;
    private final List<Converter<Map<String, Object>, Map<String, Object>>> handlers;

    @Override
    public void add(Object order) {
        // The unchecked cast means any argument that is not a Map fails here with a
        // ClassCastException before any converter runs.
        final Map<String, Object> eol = (Map<String, Object>) order;
        final List<Map<String, Object>> map = new ArrayList<>();
        for (final Converter<Map<String, Object>, Map<String, Object>> handler : handlers) {
            final Map<String, Object> handled = handler.convert(eol);
            // A null result means that converter had nothing to contribute, and it is left out of
            // the merge.
            if (handled != null) map.add(handled);
        }
        // If the handler list is empty or every converter returned null, nothing is forwarded to
        // the target.
        if (!map.isEmpty()) {
            final Map<String, Object> composite = new HashMap<>();
            for (final Map<String, Object> e : map) {
                // Later maps win on shared keys: {a=1,b=2} followed by {b=3} merges to {a=1,b=3}.
                composite.putAll(e);
            }
            target.add(composite);
        }
    }

    @Override
    public void remove(final Object key) {
        // NO-OP
    }

    @Override
    public List findAll(Object input) {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public CompositeHandler(final Store<Map<String, Object>, LogEntry> target,
                            final List<Converter<Map<String, Object>, Map<String, Object>>> handlers) {
        if (handlers == null) throw new IllegalArgumentException("Handlers must not be null!");
        // The list itself is rejected above, so this call only concerns its elements.
        Checks.notNull(handlers, "Handler elements must not be null!");
        this.target = target;
        this.handlers = handlers;
    }
}
