@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.cache

import coil.memory.RealMemoryCache
import coil.memory.StrongMemoryCache
import coil.memory.WeakMemoryCache

// The names MemoryCacheFactory (the copy of coil 2's MemoryCache.Builder.build) gives coil's memory
// cache tiers: internal classes and interfaces in Kotlin, public in bytecode (javap, coil-base 2.7.0).

/** coil's WeakMemoryCache (the tier that keeps bitmaps by weak reference). */
internal typealias EvictionPolicy = WeakMemoryCache

/** coil's StrongMemoryCache (the sized tier that holds bitmaps strongly). */
internal typealias StrongCache = StrongMemoryCache

/** coil's RealMemoryCache(strongMemoryCache, weakMemoryCache), held as the cache clear reads it. */
internal fun CacheBundle(memoryCache: StrongMemoryCache, evictionPolicy: WeakMemoryCache): CacheBundle =
    CacheBundle(RealMemoryCache(memoryCache, evictionPolicy))
