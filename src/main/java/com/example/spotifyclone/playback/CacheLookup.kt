package com.example.spotifyclone.playback

import androidx.media3.common.C
import androidx.media3.datasource.cache.Cache

/** Whether the cache holds the start of the resource stored under [key]. */
internal fun Cache.isCached(key: String): Boolean = getCachedBytes(key, 0, C.LENGTH_UNSET.toLong()) > 0
