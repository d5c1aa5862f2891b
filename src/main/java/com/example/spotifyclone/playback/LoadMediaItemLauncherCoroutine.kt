/*
 * Shifts the item lookup onto the IO dispatcher by passing a fresh lookup object as the
 * withContext block; the caller suspends until its result arrives or its exception propagates.
 */
package com.example.spotifyclone.playback

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [LoadMediaItemCoroutine] on the IO dispatcher. */
class LoadMediaItemLauncherCoroutine(
    val service: MusicPlaybackService,
    val mediaId: String
) : suspend () -> LibraryResult<MediaItem> {

    override suspend fun invoke(): LibraryResult<MediaItem> =
        withContext(Dispatchers.IO, LoadMediaItemCoroutine(service, mediaId))
}
