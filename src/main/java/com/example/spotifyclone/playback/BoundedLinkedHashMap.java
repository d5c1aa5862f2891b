/*
 * String-to-String LinkedHashMap capped at 500 entries. Any insert that takes the size past 500
 * drops the eldest entry. The lookup and removal overrides return false, null or the given default
 * for non-String keys instead of passing them to the map.
 */
package com.example.spotifyclone.playback;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BoundedLinkedHashMap extends LinkedHashMap {
    @Override
    public final boolean containsKey(Object obj) {
        if (obj instanceof String) {
            return super.containsKey((String) obj);
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (obj instanceof String) {
            return super.containsValue((String) obj);
        }
        return false;
    }

    @Override
    public final Object get(Object obj) {
        if (obj instanceof String) {
            // The value is cast to String, so a value of another type stored through put throws
            // here.
            return (String) super.get((String) obj);
        }
        return null;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (obj instanceof String) {
            // Only the key is type-checked. A non-String default throws ClassCastException from
            // its cast.
            return (String) super.getOrDefault((String) obj, (String) obj2);
        }
        return obj2;
    }

    @Override
    public final Object remove(Object obj) {
        if (obj instanceof String) {
            return (String) super.remove((String) obj);
        }
        return null;
    }

    // Evicts the eldest entry once more than 500 entries are held
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return super.size() > 500;
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        if (!(obj instanceof String)) {
            return false;
        }
        // Both key and value must be Strings, otherwise nothing is removed.
        if (!(obj2 instanceof String)) {
            return false;
        }
        return super.remove((String) obj, (String) obj2);
    }

    /**
     * With accessOrder true, get moves an entry to the end, so the evicted entry is the least
     * recently used. With false, it is the earliest inserted.
     */
    public BoundedLinkedHashMap(int i, float f, boolean z) {
        super(i, f, z);
    }
}
