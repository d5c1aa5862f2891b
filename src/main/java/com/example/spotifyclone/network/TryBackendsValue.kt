package com.example.spotifyclone.network

/**
 * Runs the block against the given backend's API.
 */
internal suspend fun <T> tryBackendsValue(
    block: suspend (YTMusicApi) -> T,
    backend: NetworkClient.BackendCandidate
): T {
    // Runs the block once on this candidate's api, and errors propagate to the caller.
    return block(backend.api)
}
