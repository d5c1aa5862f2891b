/*
 * Saves a playback state as JSON in private shared preferences, holding the service's lock so the
 * timestamp check and the write are not interleaved.
 */
package com.example.spotifyclone.playback

import android.content.Context
import app.storage.secure.JsonCodec
import kotlinx.coroutines.sync.withLock

internal suspend fun savePlaybackStateJob(
    service: MusicPlaybackService,
    incomingState: PersistedPlaybackState,
    previousState: PersistedPlaybackState,
) {
    service.stateHolder.withLock {
        // Skips stale states, e.g. savedAt 90 after 100 was saved; an equal timestamp still
        // writes.
        if (incomingState.savedAt < service.lastSavedAtMs || previousState == service.persistedStateCache) {
            return@withLock
        }
        service.persistedStateCache = previousState
        service.lastSavedAtMs = incomingState.savedAt
        val payload = JsonCodec.json.toJson(incomingState)
        service.getSharedPreferences("sonora_playback_state", Context.MODE_PRIVATE)
            .edit()
            .putString("last_queue_v1", payload)
            .apply()
    }
}
