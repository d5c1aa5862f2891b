/*
 * Counts a playlist's tracks through settingsDao().getPlaylistTracks and reports 0 whenever the
 * lookup throws anything.
 */
package com.example.spotifyclone.playback

import com.example.spotifyclone.data.SonoraDatabase

class PlaylistTrackCounter(
    private val service: MusicPlaybackService,
    private val playlistId: String
) {
    suspend fun count(): Int {
        val databaseInstance = SonoraDatabase.getInstance(service)
        return try {
            databaseInstance.settingsDao().getPlaylistTracks(playlistId).size
        } catch (e: Throwable) {
            0
        }
    }
}
