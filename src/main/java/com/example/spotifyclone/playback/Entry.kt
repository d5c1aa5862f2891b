package com.example.spotifyclone.playback

/**
 * Single cached entry: a stream URL paired with the time it was cached.
 */
private data class Entry(val url: String, val cachedAt: Long)
