/*
 * Returns the top Deezer hit's duration in seconds, or null if there is no hit or the duration is
 * not positive.
 */
package com.example.spotifyclone.network

suspend fun resolveAudioSourceDuration(query: String): Int? {
    return DeezerApiService.searchTracks(query, 1)
        .firstOrNull()
        ?.durationSeconds
        ?.takeIf { it > 0 }
}
