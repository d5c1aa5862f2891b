package app.cache.keys

/** Base of the typed cache keys: the [key] string every subclass compares and hashes first. */
public abstract class CacheKey(public val key: String)
