package app.cache

import android.content.ComponentCallbacks2
import android.content.Context
import coil.ImageLoader
import coil.memory.MemoryCache
import imaging.ImageLoaders

/** Reaches the app's image loader (SonoraApp.newImageLoader) and its caches. */
object CacheStore {
    @JvmStatic
    fun get(context: Context): CacheHolder = CacheHolder(ImageLoaders.loaderFor(context))
}

/** The caches of [loader]: [bundle] its memory cache (null when it has none). */
class CacheHolder(@JvmField val loader: ImageLoader) {
    @JvmField
    val bundle: Lazy<CacheBundle?> = lazy { loader.memoryCache?.let(::CacheBundle) }
}

/**
 * An image memory cache by tier: [primary] drops the bitmaps it holds strongly, [secondary] the
 * ones still reachable through its weak references.
 */
class CacheBundle(cache: MemoryCache) {
    @JvmField
    val primary = Tier { cache.trimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE) }
    @JvmField
    val secondary = Tier { cache.clear() }

    fun interface Tier {
        fun clear()
    }
}
