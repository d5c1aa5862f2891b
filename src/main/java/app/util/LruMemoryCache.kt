@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.util

import coil.memory.RealStrongMemoryCache
import coil.memory.StrongMemoryCache
import coil.memory.WeakMemoryCache

// coil's RealStrongMemoryCache, as MemoryCacheFactory builds it (internal to coil, public in bytecode).

/** coil's RealStrongMemoryCache(maxSize, weakMemoryCache): an LRU of at most [maxSizeBytes] bytes. */
internal fun LruMemoryCache(maxSizeBytes: Int, evictionPolicy: WeakMemoryCache): StrongMemoryCache =
    RealStrongMemoryCache(maxSizeBytes, evictionPolicy)
