package net.valmedex;

import android.util.LruCache;

/**
 * A cache holding at most maxSize entries; when full, the least recently used entry is evicted.
 */
public class BoundedCache<K, V> extends LruCache<K, V> {

    public BoundedCache(int maxSize) {
        // With the default sizeOf of LruCache each entry counts as 1, so maxSize counts entries.
        super(maxSize);
    }
}
