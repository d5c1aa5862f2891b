/*
 * Runs the block against the given backend candidate's API.
 */
package com.example.spotifyclone.network

internal suspend fun <T> trySyncBackendsValue(
    block: suspend (YTMusicApi) -> T,
    backend: NetworkClient.BackendCandidate
): T {
    return block(backend.api)
}
