/*
 * Performs a one-time copy of a LibrarySnapshot into the Room database. run returns false without
 * writing when the snapshot DAO reports a metadata key. Otherwise it merges liked, downloaded,
 * playlist and recently played tracks into one entity per track id. It then runs
 * LibraryEntityWriter inside a single withTransaction block and returns true.
 */
package app.library

import androidx.room.withTransaction
import com.example.spotifyclone.data.LibrarySnapshot
import com.example.spotifyclone.data.entities.TrackEntity

internal class LegacyMigrationRunner(
    private val repository: AppRepository,
    private val snapshot: LibrarySnapshot,
) {
        suspend fun run(): Boolean {
            if (repository.snapshotDao().hasMetadataKey() > 0) return false

            val now = System.currentTimeMillis()

            // Deduplica prima di transazione
            val uniqueTracks = mutableMapOf<String, TrackEntity>()
            val likedIds = snapshot.likedTracks.map { it.id }.toSet()

            snapshot.likedTracks.forEach { track ->
                uniqueTracks[track.id] = TrackEntity.fromDomainTrack(track, isLiked = true, addedAt = now)
            }
            // Downloaded tracks overwrite a liked entry but keep its addedAt, so a track both
            // liked and downloaded ends with isLiked true and both downloadedAt and addedAt equal
            // to now.
            snapshot.downloadedTracks.forEach { track ->
                val existingAddedAt = uniqueTracks[track.id]?.addedAt ?: now
                uniqueTracks[track.id] = TrackEntity.fromDomainTrack(
                    track,
                    likedIds.contains(track.id),
                    downloadedAt = now,
                    addedAt = existingAddedAt,
                )
            }
            // Playlist and recently played tracks only fill ids not yet present, so they never
            // replace a liked or downloaded entity.
            snapshot.playlists.forEach { playlist ->
                playlist.tracks.forEach { track ->
                    if (!uniqueTracks.containsKey(track.id)) {
                        uniqueTracks[track.id] = TrackEntity.fromDomainTrack(track, likedIds.contains(track.id), addedAt = now)
                    }
                }
            }
            snapshot.recentlyPlayedTracks.forEach { track ->
                if (!uniqueTracks.containsKey(track.id)) {
                    uniqueTracks[track.id] = TrackEntity.fromDomainTrack(track, likedIds.contains(track.id), addedAt = now)
                }
            }

            val writer = LibraryEntityWriter(uniqueTracks, snapshot, repository, now)
            val db = repository.database
            // All writes share one transaction, so a throw inside the writer rolls back every
            // insert.
            db.withTransaction { writer.write() }
            return true
        }
}
