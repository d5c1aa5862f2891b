/*
 * Empties the shared audio cache under its lock and reports success or failure on the main thread,
 * after starting a recount of the cache size. The launch-block class wraps the same function so it
 * can be passed to a coroutine launch.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.diagnostics.AppLogger
import com.example.spotifyclone.playback.SmartAudioCache
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Notifica l'esito della pulizia della cache.
 */
private suspend fun NotifyCacheCleared(onResult: (Boolean) -> Unit, success: Boolean) {
    onResult(success)
}

/** Libera la Smart Cache audio e le cartelle residue su disco, poi aggiorna la dimensione della cache. */
internal suspend fun clearAudioCacheJob(context: Context, viewModel: MainViewModel, onResult: (Boolean) -> Unit) {
    val success = try {
        // Holding cacheLock keeps other code that synchronizes on the same lock out while entries
        // are deleted.
        val handledResidualEntries = synchronized(SmartAudioCache.cacheLock) {
            // If there is no shared instance, the function tries to open one; a failure to open
            // gives null and leads to the directory fallback below.
            val smartCache = SmartAudioCache.sharedCache ?: runCatching {
                SmartAudioCache.getCache(context)
            }.getOrNull()
            if (smartCache != null) {
                SmartAudioCache.clearCache(smartCache)
            } else {
                // Fallback when no cache object is available: the function clears the
                // "smart_audio_cache" folder under the app cache directory by hand.
                val smartCacheDir = File(context.applicationContext.cacheDir, "smart_audio_cache")
                if (!smartCacheDir.exists()) {
                    smartCacheDir.mkdirs()
                }
                if (smartCacheDir.exists()) {
                    // The function counts the top-level entries whose files are all gone.
                    // walkBottomUp deletes children before their folder, and map runs every delete
                    // before all checks the results. A file that was already missing counts as
                    // handled.
                    smartCacheDir.listFiles()?.count { cacheEntry ->
                        cacheEntry.walkBottomUp().toList().map { file -> file.delete() || !file.exists() }.all { it }
                    } ?: 0
                } else {
                    0
                }
            }
        }
        AppLogger.d("cache", "Smart Cache audio svuotata in sicurezza ($handledResidualEntries risorse rimosse)")
        true
    } catch (e: Exception) {
        AppLogger.d("cache", "Errore nello svuotamento della Smart Cache", e)
        false
    }

    // The recount runs in its own IO coroutine and is not awaited, so onResult can fire before the
    // size updates.
    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.cacheSize(context) }
    withContext(Dispatchers.Main) { NotifyCacheCleared(onResult, success) }
}

/** [clearAudioCacheJob] as the block a launch runs (the settings screen's clear button). */
class ClearAudioCacheJob(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val onResult: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The coroutine scope passed in is ignored; the job uses the values given to the constructor.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = clearAudioCacheJob(context, viewModel, onResult)
}
