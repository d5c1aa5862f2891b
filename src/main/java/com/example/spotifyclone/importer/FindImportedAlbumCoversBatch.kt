/*
 * Looks up an album cover for each track of a batch in parallel on the IO dispatcher, searching
 * the iTunes API by album and artist. It returns one pair per track, holding
 * importedAlbumKey(track) and the chosen URL or null, in batch order because awaitAll keeps the
 * order of the async list. runCatching turns any error in one lookup into null for that track
 * only.
 */
package com.example.spotifyclone.importer

import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun PlaylistImportCoordinator.findImportedAlbumCoversBatch(batch: List<PlaylistFileTrack>): List<Pair<String, String?>> {
    return coroutineScope {
        batch.map { track ->
            async(Dispatchers.IO) {
                val coverUrl = runCatching {
                    val response = NetworkClient.iTunesApi.searchAlbums("${track.album} ${track.artist}", limit = 8)
                    val expectedAlbum = normalizeImportedMetadata(track.album)
                    // Only the artist text before the first comma is compared, so "A, B" is
                    // matched as "A".
                    val expectedArtist = normalizeImportedMetadata(track.artist.substringBefore(','))
                    // ── FILTRO COPERTINE ALBUM ──
                    // Si scartano i risultati senza corrispondenza sull'album e, tra i
                    // restanti, si tiene quello con il punteggio albumScore + artistScore più alto.
                    val results = response.results ?: emptyList()
                    // Results with no album match are dropped, the highest total wins (the first
                    // one on a tie), and its 100x100bb token is rewritten to 600x600bb; if nothing
                    // is left, the result is null.
                    results
                        .mapNotNull { result ->
                            val art = result.artworkUrl100 ?: return@mapNotNull null
                            val actualAlbum = normalizeImportedMetadata(result.collectionName ?: "")
                            val actualArtist = normalizeImportedMetadata(result.artistName ?: "")
                            val albumScore = when {
                                // contains("") is always true, so without this guard an empty name
                                // would count as a partial match for every result.
                                expectedAlbum.isEmpty() || actualAlbum.isEmpty() -> 0
                                actualAlbum == expectedAlbum -> 6
                                actualAlbum.contains(expectedAlbum) || expectedAlbum.contains(actualAlbum) -> 3
                                else -> 0
                            }
                            val artistScore = when {
                                // expectedArtist has no emptiness guard, so an empty expected
                                // artist is contained in any name and scores 1.
                                actualArtist == expectedArtist -> 3
                                actualArtist.contains(expectedArtist) || expectedArtist.contains(actualArtist) -> 1
                                else -> 0
                            }
                            // For example, an exact album (6) with a partial artist (1) totals 7
                            // and beats a partial album (3) with an exact artist (3), which totals
                            // 6.
                            Triple(albumScore + artistScore, albumScore, art)
                        }
                        .filter { (_, albumScore, _) -> albumScore > 0 }
                        .maxByOrNull { (totalScore, _, _) -> totalScore }
                        ?.third
                        ?.replace("100x100bb", "600x600bb")
                }.getOrNull()
                importedAlbumKey(track) to coverUrl
            }
        }.awaitAll()
    }
}
