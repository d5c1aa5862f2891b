/*
 * Holds one process-wide SimpleCache for streamed audio, along with helpers that build keys, wrap
 * upstream factories, clear or evict entries and check whether a track is cached. getCache creates
 * the cache lazily under a lock with an LRU size limit read from preferences. If opening fails, it
 * deletes the index database files and retries once. Keys share the sonora-v1 prefix and
 * colon-separated fields, which evictTrack relies on to find every entry of a track. Helpers that
 * read smart_cache_enabled skip the cache when it is off.
 */
package com.example.spotifyclone.playback

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.diagnostics.AppLogger
import java.io.File

@UnstableApi
object SmartAudioCache {

    /**
     * Volatile so the unlocked first check in getCache sees a cache published by another thread.
     */
    @Volatile
    internal var sharedCache: SimpleCache? = null
    internal val cacheLock = Any()

    fun getCache(context: Context): SimpleCache {
        sharedCache?.let { return it }
        synchronized(cacheLock) {
            // Second check inside the lock stops two threads that both missed the fast path from
            // each creating a SimpleCache on the same directory.
            sharedCache?.let { return it }
            
            val dir = File(context.applicationContext.cacheDir, "smart_audio_cache")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            
            val prefs = context.getSharedPreferences("sonora_smart_cache_prefs", Context.MODE_PRIVATE)
            val maxSizeMb = prefs.getLong("max_cache_size_mb", 512L)
            // Example: the default 512 MB gives 512 * 1024 * 1024 = 536870912 bytes. The limit is
            // read only when the cache is first created, so later preference changes are not seen
            // by the existing instance.
            val maxBytes = maxSizeMb * 1024 * 1024
            
            val evictor = LeastRecentlyUsedCacheEvictor(maxBytes)
            val dbProvider = StandaloneDatabaseProvider(context.applicationContext)
            val cache = try {
                SimpleCache(dir, evictor, dbProvider)
            } catch (e: Exception) {
                AppLogger.d("cache", "SimpleCache index lock/corruption detected post-SIGKILL, performing self-healing recovery: ${e.message}")
                // Deleting the database, its -wal and -shm journals and the .uid file drops the
                // index so the retry starts fresh; a second failure propagates to the caller.
                File(dir, StandaloneDatabaseProvider.DATABASE_NAME).delete()
                File(dir, "${StandaloneDatabaseProvider.DATABASE_NAME}-wal").delete()
                File(dir, "${StandaloneDatabaseProvider.DATABASE_NAME}-shm").delete()
                File(dir, ".uid").delete()
                SimpleCache(dir, evictor, dbProvider)
            }
            
            cache.addListener(dir.name, CacheEvictionLogger())

            sharedCache = cache
            return cache
        }
    }

    fun cacheKey(
        trackId: String,
        quality: String,
        format: String,
        profile: String
    ): String {
        // Example: (" abc ", "HIGH", "", "") gives sonora-v1:abc:high:: because the track id is
        // trimmed but keeps its case, while the other fields are also lowercased.
        return "sonora-v1:${trackId.trim()}:${quality.trim().lowercase()}:${format.trim().lowercase()}:${profile.trim().lowercase()}"
    }

    fun createCacheFactory(
        context: Context,
        upstream: androidx.media3.datasource.DataSource.Factory
    ): androidx.media3.datasource.DataSource.Factory {
        val prefs = context.getSharedPreferences("sonora_smart_cache_prefs", Context.MODE_PRIVATE)
        val isEnabled = prefs.getBoolean("smart_cache_enabled", true)
        if (!isEnabled) return upstream

        return try {
            val cache = getCache(context)
            // If opening the cache throws, the plain upstream factory is returned so playback
            // still works uncached.
            CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstream)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        } catch (e: Exception) {
            AppLogger.d("cache", "Impossibile inizializzare CacheDataSource, fallback su upstream", e)
            upstream
        }
    }

    fun clearCache(cache: SimpleCache): Int {
        var count = 0
        // Keys are copied to a list before removal starts. Each failure is logged and skipped, so
        // the count covers only successful removals.
        for (key in cache.keys.toList()) {
            runCatching {
                cache.removeResource(key)
                count++
            }.onFailure { e ->
                AppLogger.d("cache", "Impossibile rimuovere risorsa cache '$key': ${e.message}")
            }
        }
        return count
    }

    /** Removes every cached fragment of [trackId] (all its qualities and formats); returns how many. */
    fun evictTrack(trackId: String): Int {
        // Works only on an already-created cache, so it never opens one just to evict.
        val cache = sharedCache ?: return 0
        if (trackId.isBlank()) return 0
        val prefix = "sonora-v1:${trackId.trim()}:"
        var count = 0
        // The trailing colon in the prefix keeps track abc from matching abcd.
        for (key in cache.keys.filter { it.startsWith(prefix) }) {
            cache.removeResource(key)
            count++
        }
        return count
    }

    fun isTrackCached(context: Context, trackId: String, quality: String): Boolean {
        val prefs = context.getSharedPreferences("sonora_smart_cache_prefs", Context.MODE_PRIVATE)
        val isEnabled = prefs.getBoolean("smart_cache_enabled", true)
        if (!isEnabled || trackId.isBlank()) return false
        
        return try {
            val cacheKeyStr = cacheKey(trackId, quality, "", "")
            val simpleCache = getCache(context)
            simpleCache.isCached(cacheKeyStr)
        } catch (e: Exception) {
            false
        }
    }

    fun directorySize(dir: File): Long {
        if (!dir.exists()) return 0L
        if (dir.isFile) return dir.length()
        var size = 0L
        // Sums file lengths recursively; when listFiles returns null, that directory adds nothing.
        dir.listFiles()?.forEach { child ->
            size += directorySize(child)
        }
        return size
    }

    fun resolveTrackId(rawTrackId: String?, uriString: String): String {
        // A non-blank explicit id is returned as given, without trimming.
        if (!rawTrackId.isNullOrBlank()) return rawTrackId
        
        // Try to extract track_id from query params
        val qMark = uriString.indexOf('?')
        // Requires at least one character after the '?'.
        if (qMark != -1 && qMark < uriString.length - 1) {
            val query = uriString.substring(qMark + 1)
            val params = query.split('&')
            for (param in params) {
                val kv = param.split('=', limit = 2)
                if (kv.size == 2) {
                    val key = kv[0]
                    val value = kv[1]
                    // Matches track_id or a parameter with an empty name such as "=123"; the first
                    // non-blank value found is returned.
                    if (key == "track_id" || key == "") {
                        if (value.isNotBlank()) return value
                    }
                }
            }
        }
        // Fallback drops everything from ?expires= on, so song.mp3?expires=99 becomes song.mp3;
        // without that marker the whole string is returned.
        return uriString.substringBefore("?expires=", uriString)
    }

}
