@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNUSED_PARAMETER")

package app.support

import coil.memory.EmptyStrongMemoryCache
import coil.memory.StrongMemoryCache
import coil.memory.WeakMemoryCache

// coil's EmptyStrongMemoryCache, as MemoryCacheFactory builds it (internal to coil, public in bytecode).

/** coil's EmptyStrongMemoryCache(weakMemoryCache); [kind] is the merged class's kind (9), which coil's class does not take. */
internal fun NoopCache(kind: Int, weakMemoryCache: WeakMemoryCache): StrongMemoryCache = EmptyStrongMemoryCache(weakMemoryCache)
