/*
 * Listens to a Media3 cache and logs each span it removes, with its size in KB and its key; added
 * and touched spans are ignored.
 */
package com.example.spotifyclone.playback

import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheSpan
import app.diagnostics.AppLogger

class CacheEvictionLogger : Cache.Listener {
    override fun onSpanAdded(cache: Cache, span: CacheSpan) {
    }

    override fun onSpanRemoved(cache: Cache, span: CacheSpan) {
        // Integer division rounds down, so a 1536-byte span logs as 1 KB and anything under 1024
        // bytes logs as 0 KB.
        AppLogger.log("cache", "Evizione LRU SmartCache: rimossi ${span.length / 1024} KB (${span.key})", null)
    }

    override fun onSpanTouched(cache: Cache, oldSpan: CacheSpan, newSpan: CacheSpan) {
    }
}
