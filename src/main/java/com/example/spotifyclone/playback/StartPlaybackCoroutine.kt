/*
 * Runs a StartPlaybackTask built from the service, query and params on the IO dispatcher,
 * suspending until it ends and returning its result untyped.
 */
package com.example.spotifyclone.playback

import androidx.media3.session.MediaLibraryService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [StartPlaybackTask] on the IO dispatcher. */
class StartPlaybackCoroutine(
    val service: MusicPlaybackService,
    val query: String,
    val params: MediaLibraryService.LibraryParams?
) : suspend () -> Any? {

    override suspend fun invoke(): Any? =
        withContext(Dispatchers.IO, StartPlaybackTask(service, query, params))
}
