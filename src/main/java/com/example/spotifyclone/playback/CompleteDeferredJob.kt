/*
 * Runs block, passing its result to l or any thrown error to m.
 */
package com.example.spotifyclone.playback

private suspend fun completeDeferredJob(
    deferred: V6.G_2<Any?>,
    block: suspend () -> Any?,
) {
    runCatching { deferred.l(block()) }
        .onFailure(deferred::m)
}
