@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNUSED_PARAMETER")

package app.media

import coil.memory.EmptyWeakMemoryCache
import coil.memory.WeakMemoryCache

// coil's EmptyWeakMemoryCache, as MemoryCacheFactory builds it (internal to coil, public in bytecode).

/** coil's EmptyWeakMemoryCache(); [kind] is the merged class's kind (19), which coil's class does not take. */
internal fun NoOpPolicy(kind: Int): WeakMemoryCache = EmptyWeakMemoryCache()
