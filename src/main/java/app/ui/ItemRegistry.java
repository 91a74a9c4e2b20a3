/*
 * Process-wide singleton, created lazily by getInstance with double-checked locking. It holds
 * Range entries and SectionItem values keyed by integers, a set of ids and a pending list, plus an
 * enabled flag that defaults to true.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;

public class ItemRegistry {
    private static volatile ItemRegistry instance;
    private HashMap<Integer, Range> entries = new HashMap<>();
    public boolean enabled = true;
    private TreeMap<Integer, SectionItem> sortedItems = new TreeMap<>();
    private HashSet<Integer> ids = new HashSet<>();
    private ArrayList<Object> pending = new ArrayList<>();

    private ItemRegistry() {
    }

    public static ItemRegistry getInstance() {
        // instance is volatile, so under the Java memory model another thread sees a fully
        // constructed object.
        if (instance == null) {
            // The lock is taken only while instance is still null. The second check stops two
            // threads that both saw null from each creating an instance.
            synchronized (ItemRegistry.class) {
                if (instance == null) {
                    instance = new ItemRegistry();
                }
            }
        }
        return instance;
    }
}
