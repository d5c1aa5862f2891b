/*
 * Fetches each track of a batch from Deezer by ISRC in parallel on the IO dispatcher and pairs
 * importedAlbumKey(track) with the album's cover_xl, or cover_medium when cover_xl is null. Any
 * failure in a lookup gives null for that track.
 */
package com.example.spotifyclone.importer

import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun PlaylistImportCoordinator.findImportedIsrcCoversBatch(batch: List<PlaylistFileTrack>): List<Pair<String, String?>> {
    return coroutineScope {
        batch.map { track ->
            async(Dispatchers.IO) {
                val coverUrl = runCatching {
                    NetworkClient.deezerApi.getTrackByIsrc(track.isrc).album.run {
                        cover_xl ?: cover_medium
                    }
                }.getOrNull()
                importedAlbumKey(track) to coverUrl
            }
        }.awaitAll()
    }
}
