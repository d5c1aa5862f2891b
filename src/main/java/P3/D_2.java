package P3;

import androidx.collection.LruCache;

/** Obfuscated androidx.collection.LruCache: g is get, k is put. */
public class D_2 extends LruCache<Object, Object> {
    public D_2(int maxSize) {
        super(maxSize);
    }

    /** get */
    public final Object g(Object key) {
        return get(key);
    }

    /** put */
    public final Object k(Object key, Object value) {
        return put(key, value);
    }
}
