package app.viewmodel

/**
 * A map holding at most [maxEntries] entries: once full, adding one drops the entry used least
 * recently (access order), as the bitmap cache of DependencyProvider (index 7) needs.
 */
internal class BoundedCache<K, V>(private val maxEntries: Int) : LinkedHashMap<K, V>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxEntries
}
