// Other names of the playback service, as the service's delayed save (RefreshAfterDelayCoroutine) names it.
package com.example.spotifyclone.playback

/** The playback service under the name its delayed save holds it by. */
typealias AppRepository = MusicPlaybackService

/** Saves the player's queue, index and position with their metadata ([MusicPlaybackService.persistQueue]). */
fun MusicPlaybackService.persistState() = persistQueue(saveMetadata = true)
