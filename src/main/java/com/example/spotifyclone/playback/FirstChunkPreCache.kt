/*
 * Pre-fetches the first 256 KB of a track's stream into the shared smart audio cache so playback
 * can start from local data. Invocation returns false without work when caching is off in
 * preferences or the track id or URL is blank. It returns true at once when the key already
 * reports cached. Otherwise it writes the range through a CacheDataSource whose key factory pins
 * every request to the track's key.
 */
package com.example.spotifyclone.playback

import android.content.Context
import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.okhttp.OkHttpDataSource
import app.diagnostics.AppLogger
import com.example.spotifyclone.network.NetworkClient

@UnstableApi
class FirstChunkPreCache(
    private val appContext: android.content.Context,
    private val trackId: String,
    private val streamUrl: String,
    private val quality: String
) {
    suspend operator fun invoke(): Boolean {
        val prefs = appContext.getSharedPreferences("sonora_smart_cache_prefs", android.content.Context.MODE_PRIVATE)
        val enabled = prefs.getBoolean("smart_cache_enabled", true)
        if (!enabled || trackId.isBlank() || streamUrl.isBlank()) return false

        // Format and profile are empty, so this key matches the one SmartAudioCache.isTrackCached
        // builds for the same track and quality.
        val cacheKey = SmartAudioCache.cacheKey(trackId, quality, "", "")
        val simpleCache = SmartAudioCache.getCache(appContext)

        if (simpleCache.isCached(cacheKey)) {
            AppLogger.d("cache", "First-chunk già in cache per $cacheKey")
            return true
        }

        return try {
            // Eseguiamo un download completo dei primi 256KB nella cache
            val applicationContext = appContext.applicationContext
            val upstream = DefaultDataSource(
                applicationContext,
                OkHttpDataSource.Factory(NetworkClient.playbackOkHttpClient).createDataSource()
            )
            // Hits are read from cache files and misses from the OkHttp upstream, with fetched
            // bytes written through the sink. FLAG_IGNORE_CACHE_ON_ERROR makes a cache read error
            // fall back to the network.
            val cacheDataSource = CacheDataSource(
                simpleCache,
                upstream,
                FileDataSource(),
                CacheDataSink(simpleCache, CacheDataSink.DEFAULT_FRAGMENT_SIZE),
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                null,
                CacheKeyFactory { cacheKey }
            )
            val dataSpec = DataSpec.Builder()
                .setUri(Uri.parse(streamUrl))
                .setPosition(0L)
                .setLength(1024 * 256L)
                .setKey(cacheKey)
                .build()
            // cache() blocks until the range is written; nothing here switches dispatcher, so it
            // runs on the caller's thread.
            CacheWriter(cacheDataSource, dataSpec, null, null).cache()
            AppLogger.d("cache", "First-chunk pre-cache completato (${1024 * 256} B) per $cacheKey")
            true
        } catch (e: Throwable) {
            AppLogger.d("cache", "First-chunk pre-cache fallito per $cacheKey: ${e.message}")
            false
        }
    }
}
