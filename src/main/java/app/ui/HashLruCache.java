/*
 * Keeps entries in a HashMap that backs lookupEntry. put never replaces a value: for an existing
 * key it returns the stored value unchanged, and for a new key it stores a createEntry entry and
 * returns null.
 */
package app.ui;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class HashLruCache<K, V> extends LruCacheBase<K, V> {
    public HashMap<K, Entry<K, V>> entries = new HashMap<>();
    @Override
    protected Entry<K, V> lookupEntry(K key) {
        return entries.get(key);
    }

    @Override
    public V put(@NonNull K key, @NonNull V value) {
        Entry<K,V> entry = entries.get(key);
        if (entry!= null) {
            return entry.value;
        }
        entries.put(key, createEntry(key, value));
        return null;
    }

    @Override
    public V remove(@NonNull K key) {
        V oldEntryValue = super.remove(key);
        entries.remove(key);
        return oldEntryValue;
    }
}
