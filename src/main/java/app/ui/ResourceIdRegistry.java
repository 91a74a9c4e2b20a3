package app.ui;

import java.util.Map;

/**
 * Drawable ids of the premium products by resource name, for names that are not looked up
 * through Resources. Until a map is set, every lookup comes back empty.
 */
public final class ResourceIdRegistry {
    public static ResourceIdRegistry instance;

    public Map<String, Integer> resourceIds;
}
