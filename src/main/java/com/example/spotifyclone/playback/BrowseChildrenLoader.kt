/*
 * Expands each root child into playable media items: marker or prefix values pull tracks from the
 * local database, and any other child is resolved as it stands. Every item produced goes through
 * service.resolveMediaItem with safe set to true. Items keep the order of rootChildren, and a
 * child that yields nothing adds nothing.
 */
package com.example.spotifyclone.playback

import G2.P_2
import Q6.E0_2
import app.storage.secure.JsonCodec
import com.example.spotifyclone.data.SonoraDatabase
import mapping.AppIcons
import G2.a

class BrowseChildrenLoader(
    private val service: MusicPlaybackService,
    private val rootChildren: E0_2
) {
    suspend fun load(): List<P_2> {
        val result = ArrayList<P_2>()
        // One database instance serves every child in this call.
        val databaseInstance = SonoraDatabase.getInstance(service)

        for (child in rootChildren) {
            when {
                // The favorites marker expands to every track from trackDao().getAllTracks(), in
                // the order the DAO returns them.
                child.a == "[FAVORITES]" -> {
                    val settingsDao = databaseInstance.trackDao()
                    val favorites = settingsDao.getAllTracks()
                    result.addAll(favorites.map { track ->
                        service.resolveMediaItem(AppIcons.toMediaItem(track), safe = true)
                    })
                }

                child.a == "[RECENT]" -> {
                    val playlistTrackDao = databaseInstance.playlistTrackDao()
                    // Only up to 30 recent tracks are requested.
                    val recent = playlistTrackDao.getRecent(30)
                    result.addAll(recent.map { track ->
                        service.resolveMediaItem(AppIcons.toMediaItem(track), safe = true)
                    })
                }

                child.a.startsWith("playlist_") -> {
                    // For example, "playlist_42" gives the id "42".
                    val playlistId = child.a.substringAfter("playlist_")
                    val searchDao = databaseInstance.playlistDao()
                    val playlistWithTracks = searchDao.getAllPlaylistsWithTracks(playlistId)
                    if (playlistWithTracks != null) {
                        // Tracks are indexed by id so the cross refs, once sorted by
                        // PositionComparator(3), can be mapped back to tracks. A cross ref whose
                        // trackId matches no track is dropped, and if two tracks share an id the
                        // later one wins.
                        val tracksById = playlistWithTracks.tracks.associateBy { it.id }
                        val sortedTracks = playlistWithTracks.crossRefs
                            .sortedWith(PositionComparator(3))
                            .mapNotNull { crossRef -> tracksById[crossRef.trackId] }
                        result.addAll(sortedTracks.map { track ->
                            service.resolveMediaItem(AppIcons.toMediaItem(track), safe = true)
                        })
                    }
                }

                child.a.startsWith("daily_mix_") -> {
                    val mixId = child.a.substringAfter("daily_mix_")
                    val artistDao = databaseInstance.artistDao()
                    val dailyMixes = artistDao.getAllDailyMixes()
                    // If no daily mix has this id, or the converted playlist has no tracks, the
                    // list is empty and nothing is added.
                    val tracks = dailyMixes.firstOrNull { it.id == mixId }
                        ?.toDomainPlaylist(JsonCodec.instance)
                        ?.tracks
                        .orEmpty()
                    result.addAll(tracks.map { track ->
                        service.resolveMediaItem(AppIcons.toMediaItem(track), safe = true)
                    })
                }

                else -> result.add(service.resolveMediaItem(child, safe = true))
            }
        }

        // When no child produced an item, the untouched rootChildren are returned, so the caller
        // never gets an empty result from non-empty input.
        return if (result.isEmpty()) rootChildren else result
    }
}
