package app.viewmodel

import app.cache.CacheHolder
import kotlinx.coroutines.CoroutineScope

/** The disk half of the controls' cache clear (CacheClearAction): empties the image loader's disk cache. */
class CacheClearCoroutine(
    private val holder: CacheHolder,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.loader.diskCache?.clear()
    }
}
