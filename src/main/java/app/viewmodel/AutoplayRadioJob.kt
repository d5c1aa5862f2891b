/*
 * Extends the play queue with radio tracks related to a track that just finished. It fetches up to
 * 20 candidates from the network, drops any that are already queued, and appends the rest through
 * the queue controller. If the player check passes, it then plays the first appended track.
 */
package app.viewmodel

import G2.*
import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient

internal suspend fun AutoplayRadioJob(
    viewModel: MusicViewModel,
    finishedTrack: Track,
) {
    AppLogger.d("autoplay", "Autoplay attivato: caricamento brani radio correlati a '${finishedTrack.title}'")
    val radioTracks = NetworkClient.fetchTrackRadio(finishedTrack, limit = 20)
    val queuedSongTitles = viewModel.queue.value
    // A candidate is dropped if any queued song has the same id, or has both the same title and
    // the same artist ignoring case. For example, a track with a new id but the same title and
    // artist is skipped.
    val newRadioTracks = radioTracks
        .filter { candidate ->
            queuedSongTitles.none { queuedSong ->
                queuedSong.id == candidate.id ||
                    (queuedSong.title.equals(candidate.title, ignoreCase = true) &&
                        queuedSong.artist.equals(candidate.artist, ignoreCase = true))
            }
        }

    if (newRadioTracks.isNotEmpty()) {
        val queueController = viewModel.queueController
        val updatedQueue = queueController.mutableQueue.value + newRadioTracks
        queueController.mutableQueue.value = updatedQueue
        queueController.onQueueChanged(updatedQueue)
        AppLogger.d("autoplay", "Autoplay: accodati ${newRadioTracks.size} nuovi brani radio")
        val stillCurrent = viewModel.player?.L() == false
        if (stillCurrent) {
            // Plays the first appended track.
            newRadioTracks.firstOrNull()?.let {
                viewModel.playTrack(it, viewModel.queue.value)
            }
        }
    }
}
