/*
 * Resolves the audio URL of each pending Party track in list order and logs the title of each
 * track that resolves; resolved values are not kept here.
 */
package com.example.spotifyclone.party

import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track

internal suspend fun PartyCoordinator.prefetchPartyQueue(pending: List<Track>) {
    pending.forEach { track ->
        val resolved = resolveAudioUrl(track)
        if (resolved != null) {
            AppLogger.d("party", "Brano della coda Party preparato: ${track.title}")
        }
    }
}
