@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNUSED_PARAMETER")

package app.common

import coil.memory.RealWeakMemoryCache
import coil.memory.WeakMemoryCache

// coil's RealWeakMemoryCache, as MemoryCacheFactory builds it (internal to coil, public in bytecode).

/** coil's RealWeakMemoryCache(); [kind] is the merged class's kind (4), which coil's class does not take. */
internal fun LruPolicy(kind: Int): WeakMemoryCache = RealWeakMemoryCache()
