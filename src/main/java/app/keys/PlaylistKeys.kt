package app.keys

import app.data.ShuffleIcons

/** Keys of a playlist's items in the cloud sync's pending and tombstone sets. */
object PlaylistKeys {
    /** A track of a playlist ("playlistId:trackId", [ShuffleIcons.tombstoneId]). */
    @JvmStatic fun trackKey(playlistId: String, trackId: String): String = ShuffleIcons.tombstoneId(playlistId, trackId)
}
