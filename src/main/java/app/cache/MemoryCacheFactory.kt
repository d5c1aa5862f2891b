package app.cache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import app.common.LruPolicy
import app.media.NoOpPolicy
import app.support.NoopCache
import app.util.LruMemoryCache

/**
 * Builds the cache stack from settings (memory cache, eviction policy).
 *
 * Design notes:
 * - The memory cache capacity is computed from the device RAM budget (fraction of the app memory class).
 * - If memory cache is disabled, or its capacity is not positive, a [NoopCache] is wired instead.
 */
class MemoryCacheFactory(
    val context: Context,
) {
    val memoryCacheEnabled: Boolean = true

    val lruEnabled: Boolean = true

    /** Fraction of the app memory class used by the memory cache (0.2, or 0.15 on low-RAM devices). */
    var memoryFraction: Double = 0.2

    /**
     * Low-RAM detection is best effort. If the ActivityManager is missing or throws, the fraction
     * stays at 0.2.
     */
    init {
        try {
            val activityManager = context.getSystemService(ActivityManager::class.java)!!
            if (activityManager.isLowRamDevice) {
                memoryFraction = 0.15
            }
        } catch (e: Exception) {
        }
    }

    /** Creates a cache bundle according to current configuration. */
    fun buildCache(): CacheBundle {
        // The same policy instance goes to the cache and to the returned bundle, so both always
        // refer to one policy.
        val policy: EvictionPolicy =
            if (lruEnabled) LruPolicy(4)
            else NoOpPolicy(19)

        val memoryCache: StrongCache =
            if (memoryCacheEnabled) {
                // With the 256 MB fallback at 0.2, this is 0.2 * 256 * 1024 * 1024 = 53687091.2,
                // truncated to 53687091 bytes. A fraction of zero or below gives 0, which selects
                // NoopCache.
                val maxBytes =
                    if (memoryFraction > 0.0) {
                        // Memory class in megabytes; 256 when the ActivityManager can't be queried.
                        var memoryClass = 256
                        try {
                            val activityManager = context.getSystemService(ActivityManager::class.java)!!
                            // Apps declaring FLAG_LARGE_HEAP get the larger heap limit as their
                            // budget.
                            memoryClass =
                                if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) activityManager.largeMemoryClass
                                else activityManager.memoryClass
                        } catch (e: Exception) {
                        }
                        (memoryFraction * memoryClass * 1024 * 1024).toInt()
                    } else {
                        0
                    }
                if (maxBytes > 0) LruMemoryCache(
                    maxSizeBytes = maxBytes,
                    evictionPolicy = policy
                ) else NoopCache(9, policy)
            } else {
                NoopCache(9, policy)
            }

        return CacheBundle(memoryCache = memoryCache, evictionPolicy = policy)
    }
}
