/*
 * Writes a merged migration snapshot through the repository DAOs in this order: tracks, playlists
 * with their track lists, saved albums, followed artists and recently played rows. A post-write
 * check and a metadata LibraryEntry come last. It opens no transaction itself, because
 * LegacyMigrationRunner calls write inside withTransaction.
 */
package app.library

import app.diagnostics.AppLogger
import com.example.spotifyclone.data.LibrarySnapshot
import com.example.spotifyclone.data.entities.AlbumEntity
import com.example.spotifyclone.data.entities.ArtistEntity
import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.data.entities.RecentlyPlayedEntity
import com.example.spotifyclone.data.entities.TrackEntity

internal class LibraryEntityWriter(
    private val map: MutableMap<String, TrackEntity>,
    private val snapshot: LibrarySnapshot,
    private val repository: AppRepository,
    private val timestamp: Long,
) {
        suspend fun write() {
            if (map.isNotEmpty()) {
                // Inserts go in chunks of 250, so 600 tracks become batches of 250, 250 and 100.
                map.values.chunked(250).forEach { batch ->
                    repository.importHistoryDao().insertTracks(batch)
                }
            }

            val playlistEntities = snapshot.playlists.map { PlaylistEntity.fromDomainPlaylist(it) }
            if (playlistEntities.isNotEmpty()) {
                playlistEntities.chunked(250).forEach { batch ->
                    repository.playlistDao().insertPlaylists(batch)
                }
                // Each playlist's track list is replaced with entities built by fromDomainTrack
                // with only the track passed, separately from the flagged entities inserted above.
                snapshot.playlists.forEach { playlist ->
                    repository.playlistDao().replaceTracksInPlaylist(
                        playlist.id,
                        playlist.tracks.map { TrackEntity.fromDomainTrack(it) },
                    )
                }
            }

            val albumEntities = snapshot.savedAlbums.map { AlbumEntity.fromDomainAlbum(it) }
            if (albumEntities.isNotEmpty()) {
                albumEntities.chunked(250).forEach { batch ->
                    repository.catalogDao().insertAlbums(batch)
                }
            }

            val artistEntities = snapshot.followedArtists.map { ArtistEntity.fromDomainArtist(it) }
            if (artistEntities.isNotEmpty()) {
                artistEntities.chunked(250).forEach { batch ->
                    repository.artistDao().insertArtists(batch)
                }
            }

            // Recently played rows are inserted one at a time, and every row gets the same
            // playedAt, the migration timestamp.
            snapshot.recentlyPlayedTracks.forEach { track ->
                repository.historyDao().insert(
                    RecentlyPlayedEntity(trackId = track.id, playedAt = timestamp)
                )
            }

            // Verifica post-migrazione
            val dbTrackCount = repository.importHistoryDao().getAllTracks().size
            // The check only warns when liked tracks existed but no track rows are present. A
            // partial count is not reported, and the write continues either way.
            if (snapshot.likedTracks.isNotEmpty() && dbTrackCount == 0) {
                AppLogger.warn("database", "Avviso: il conteggio delle tracce migrate differisce", null)
            }

            // The metadata entry is written last, after every other insert in this method.
            repository.snapshotDao().insertEntry(
                LibraryEntry(
                    category = "metadata",
                    itemId = "shared_preferences_v1",
                    position = 0,
                    payload = "true",
                    updatedAt = timestamp,
                )
            )
    }
}
