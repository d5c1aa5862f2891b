/*
 * Resolves a track to an album id by trying four lookups in turn: a Deezer track search for a
 * matching owner track, a Deezer album search, a backend album search through NetworkClient, and
 * an iTunes album search. Each step runs only while albumId is still null. The first id found is
 * loaded through the coordinator before navigation. Each lookup logs or swallows its own failure
 * and falls through to the next. If none yields an id, a one-track album built from the track is
 * cached and opened instead.
 */
package app.search

import android.util.Log
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.DeezerApiService
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun openAlbumForTrack(
    track: Track, preferSingleContext: Boolean,
    coordinator: SearchViewModel, onNavigateToAlbum: (String) -> Unit
) {
    try {
        var albumId: String? = null
        val cleanArtist = DeezerApiService.cleanArtistName(track.artist)
        // A single is searched by its own title. For example, title "Song", album "LP" and
        // preferSingleContext true give the album query "Artist Song".
        val realAlbum = if (preferSingleContext || track.album.isBlank()) track.title else track.album
        val albumQuery = "$cleanArtist $realAlbum".trim()
        val trackQuery = "$cleanArtist ${track.title}".trim()

        try {
            val exactTracks = DeezerApiService.searchTracks(trackQuery, 5)
            // A candidate qualifies when its title is at least 0.55 similar or equal ignoring
            // case, and either artist name contains the other. The first qualifying result in
            // Deezer's order wins.
            val exactOwner = exactTracks.firstOrNull { candidate ->
                (coordinator.similarity(candidate.title, track.title) >= 0.55 ||
                    candidate.title.equals(track.title, ignoreCase = true))
                    && (candidate.artist.contains(cleanArtist, ignoreCase = true) || cleanArtist.contains(candidate.artist, ignoreCase = true))
            }
            val linkedId = exactOwner?.albumId
            if (!linkedId.isNullOrBlank()) albumId = linkedId
        } catch (e: Exception) {
            Log.w("SearchCoordinator", "Deezer track search in openAlbumForTrack failed: ${e.message}")
        }

        if (albumId == null) {
            try {
                val albums = DeezerApiService.searchAlbums("$cleanArtist $realAlbum", 10)
                val picked = coordinator.pickAlbum(albums, realAlbum, cleanArtist)
                if (picked != null && picked.id.isNotBlank()) albumId = picked.id
            } catch (e: Exception) {
                Log.w("SearchCoordinator", "Deezer album search in openAlbumForTrack failed: ${e.message}")
            }
        }

        if (albumId == null) {
            // Only a Success result is used; any other outcome leaves albumId null so the iTunes
            // step runs.
            when (val res = NetworkClient.tryBackendsResult { searchAlbums(it, albumQuery) }) {
                is NetworkResult.Success -> {
                    val picked = coordinator.pickAlbum(res.data.albums, realAlbum, cleanArtist)
                    if (picked != null) albumId = picked.id
                }
                else -> {}
            }
        }

        if (albumId == null) {
            // A failed iTunes lookup counts as no results
            val results = runCatching {
                NetworkClient.iTunesApi.searchAlbums(albumQuery, limit = 10).results ?: emptyList()
            }.getOrDefault(emptyList())
            val albums = results
                .map { item -> Album(item.collectionId.toString(), item.collectionName ?: "", item.artistName ?: "", item.artworkUrl100?.replace("100x100bb", "600x600bb") ?: "", item.releaseDate?.take(4) ?: "") }
            albumId = coordinator.pickAlbum(albums, realAlbum, cleanArtist)?.id
        }

        if (albumId != null) {
            // The album is loaded on the caller's dispatcher; only the navigation callback is
            // switched to Main.
            coordinator.loadAlbum(albumId)
            withContext(Dispatchers.Main) { onNavigateToAlbum(albumId) }
            // Returning here skips the one-track fallback below.
            return
        }
    } catch (e: Exception) {
        // Exceptions not caught by the inner handlers, such as from the backend search or
        // loadAlbum, are logged here and also end in the fallback.
        Log.e("SearchCoordinator", "Error opening album for track: ${e.message}", e)
    }
    // No remote album found: open a one-track album built from the track itself.
    val singleAlbum = Album("single_${track.id}", track.album.ifBlank { track.title }, track.artist, track.coverUrl, "", "album", listOf(track))
    withContext(Dispatchers.Main) {
        // The album is cached before navigating so the destination can find it by this id.
        coordinator.cacheAlbum(singleAlbum)
        onNavigateToAlbum(singleAlbum.id)
    }
}
