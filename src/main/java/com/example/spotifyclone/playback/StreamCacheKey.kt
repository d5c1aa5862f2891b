package com.example.spotifyclone.playback

/** The cache key of a track's stream, the one [SmartAudioCache.cacheKey] builds. */
internal fun buildStreamCacheKey(trackId: String, quality: String, format: String, profile: String): String =
    SmartAudioCache.cacheKey(trackId, quality, format, profile)
