/*
 * Runs the resumption builder on the IO dispatcher and suspends the caller until it finishes; the
 * UnsupportedOperationException for an empty library reaches the caller unchanged.
 */
package com.example.spotifyclone.playback

import androidx.media3.session.MediaSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [RecentTracksCoroutine] on the IO dispatcher. */
class RecentTracksLauncherCoroutine(
    val service: MusicPlaybackService,
    val resolveItems: Boolean
) : suspend () -> MediaSession.MediaItemsWithStartPosition {

    override suspend fun invoke(): MediaSession.MediaItemsWithStartPosition =
        withContext(Dispatchers.IO, RecentTracksCoroutine(service, resolveItems))
}
