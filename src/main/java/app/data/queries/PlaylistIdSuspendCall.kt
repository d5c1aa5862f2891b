/*
 * Wraps ShuffleIcons.deletePlaylist for one dao and playlist id as a suspend function.
 */
package app.data.queries

import app.data.ShuffleIcons

class PlaylistIdSuspendCall(val dao: PlaylistDao, val playlistId: String) : suspend () -> Unit {

    override suspend operator fun invoke() {
        ShuffleIcons.deletePlaylist(dao, playlistId)
    }
}
