/*
 * Loads an artist page into four flows held by the SearchViewModel: detail, tracks, albums (which
 * receives top tracks not credited to the artist) and singles (which receives the artist's album
 * list). It first queries Deezer by the numeric artistId, then by a Deezer id resolved from
 * searchName, and finally falls back to backend tracks plus an iTunes album search. Each Deezer
 * stage returns once any of details, top tracks or albums comes back. The final stage sets only
 * the tracks and singles flows.
 */
package app.search

import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.DeezerApiService
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.NetworkResult
import java.util.Locale

/** Deezer da [artistId], fallback per nome, poi backend e iTunes. */
private class LoadArtistCoroutine(
    private val artistId: String,
    private val searchName: String,
    private val artist: Artist,
    private val artistState: SearchViewModel,
) {
    /**
     * Each network call is awaited in turn, so the three Deezer requests of a stage run one after
     * another.
     */
    suspend fun load() {
        val artistIdLong = artistId.toLongOrNull()
        // A non-numeric or non-positive id, such as "abc" or "0", skips straight to the name
        // lookup.
        if (artistIdLong != null && artistIdLong > 0) {
            // getOrNull turns a failed call into null, and the lines below turn failed list calls
            // into empty lists.
            val deezerArtist = DeezerApiService.getArtistDetails(artistIdLong).getOrNull()
            val topTracks = DeezerApiService.getArtistTopTracks(artistIdLong, 50).getOrNull() ?: emptyList()
            val deezerAlbums = DeezerApiService.getArtistAlbums(artistIdLong, 50).getOrNull() ?: emptyList()
            // Any single non-empty result counts as success, and only all three being empty falls
            // through.
            if (deezerArtist != null || topTracks.isNotEmpty() || deezerAlbums.isNotEmpty()) {
                // The name comes from Deezer first, then searchName, then the raw artistId.
                val name = deezerArtist?.name?.takeIf { it.isNotBlank() }
                    ?: searchName.ifBlank { artistId }
                // The largest Deezer picture is tried first, then the image already on the passed
                // artist, then the cover of the first top track with this artistId, and finally an
                // empty string.
                val imageUrl = deezerArtist?.pictureXl
                    ?: deezerArtist?.pictureBig
                    ?: deezerArtist?.pictureMedium
                    ?: artist.imageUrl.takeIf { it.isNotBlank() }
                    ?: topTracks.firstOrNull { it.artistId == artistId }?.coverUrl
                    ?: ""
                // A null or zero fan count keeps the passed artist's monthlyListeners. A count of
                // 1234567 is formatted with Italian grouping as "1.234.567 fan".
                val fans = deezerArtist?.nbFan?.toInt()?.takeIf { it > 0 }
                val monthlyListeners = if (fans != null) {
                    "${String.format(Locale.ITALY, "%,d", fans)} fan"
                } else {
                    artist.monthlyListeners
                }
                // The detail is published before the track split, so the header can show while the
                // lists are still being computed.
                artistState.artistDetailFlow.value = Artist(
                    id = artistId,
                    name = name,
                    imageUrl = imageUrl,
                    monthlyListeners = monthlyListeners
                )
                val normalizedArtistName = DeezerApiService.normalizeArtistName(name)
                val deezerMainTracks = mutableListOf<Track>()
                val deezerRemixTracks = mutableListOf<Track>()
                topTracks.forEach { track ->
                    val normalizedTrackArtist = DeezerApiService.normalizeArtistName(track.artist)
                    // A track belongs to the artist if it has the same non-blank artistId, or if
                    // its normalized artist name equals or contains the normalized page name.
                    val sameArtistId = track.artistId?.isNotBlank() == true && track.artistId == artistId
                    val sameNormalizedName =
                        normalizedTrackArtist == normalizedArtistName ||
                            normalizedTrackArtist.contains(normalizedArtistName)
                    if (sameArtistId || sameNormalizedName) {
                        deezerMainTracks.add(track)
                    } else {
                        deezerRemixTracks.add(track)
                    }
                }
                // If no track matches, every top track is shown, so a non-empty Deezer result
                // never leaves this list empty.
                artistState.artistTracksFlow.value = deezerMainTracks.ifEmpty { topTracks }
                artistState.artistAlbumsFlow.value = deezerRemixTracks
                val artistNameForAlbum = name
                // Every album's artist field is overwritten with the resolved name.
                artistState.artistSinglesFlow.value = deezerAlbums.map { it.copy(artist = artistNameForAlbum) }
                return
            }
        }
        // Fallback: cerca artista su Deezer per nome
        if (searchName.isNotBlank()) {
            // Any exception from the name search becomes null, which leads to the final fallback.
            val resolvedId = try {
                DeezerApiService.searchArtistId(searchName)
            } catch (_: Throwable) {
                null
            }
            if (resolvedId != null && resolvedId > 0) {
                val deezerArtist = DeezerApiService.getArtistDetails(resolvedId).getOrNull()
                val topTracks = DeezerApiService.getArtistTopTracks(resolvedId, 50).getOrNull() ?: emptyList()
                val deezerAlbums = DeezerApiService.getArtistAlbums(resolvedId, 50).getOrNull() ?: emptyList()
                if (deezerArtist != null || topTracks.isNotEmpty() || deezerAlbums.isNotEmpty()) {
                    // From here on the resolved Deezer id replaces artistId, both in the detail
                    // and in track matching.
                    val effectiveId = resolvedId.toString()
                    val name = deezerArtist?.name?.takeIf { it.isNotBlank() } ?: searchName
                    val imageUrl = deezerArtist?.pictureXl
                        ?: deezerArtist?.pictureBig
                        ?: deezerArtist?.pictureMedium
                        ?: artist.imageUrl.takeIf { it.isNotBlank() }
                        ?: topTracks.firstOrNull { it.artistId == effectiveId }?.coverUrl
                        ?: ""
                    val fans = deezerArtist?.nbFan?.toInt()?.takeIf { it > 0 }
                    val monthlyListeners = if (fans != null) "${String.format(Locale.ITALY, "%,d", fans)} fan" else artist.monthlyListeners
                    artistState.artistDetailFlow.value = Artist(
                        id = effectiveId,
                        name = name,
                        imageUrl = imageUrl,
                        monthlyListeners = monthlyListeners
                    )
                    val normalizedArtistName = DeezerApiService.normalizeArtistName(name)
                    val mainTracks = mutableListOf<Track>()
                    val remixTracks = mutableListOf<Track>()
                    // Because && binds tighter than ||, this is the same id-or-name test as in the
                    // first stage.
                    topTracks.forEach { track ->
                        val isMain = track.artistId?.isNotBlank() == true && track.artistId == effectiveId ||
                            DeezerApiService.normalizeArtistName(track.artist) == normalizedArtistName ||
                            DeezerApiService.normalizeArtistName(track.artist).contains(normalizedArtistName)
                        if (isMain) mainTracks.add(track) else remixTracks.add(track)
                    }
                    artistState.artistTracksFlow.value = mainTracks.ifEmpty { topTracks }
                    artistState.artistAlbumsFlow.value = remixTracks
                    val artistNameForAlbum = name
                    artistState.artistSinglesFlow.value = deezerAlbums.map { it.copy(artist = artistNameForAlbum) }
                    return
                }
            }
        }
        // Fallback finale: tracce da backend, album da iTunes.
        try {
            // Errors are handled at two levels: an Error result is logged and becomes an empty
            // list, and a thrown exception is caught below.
            val tracksResult = NetworkClient.tryBackendsResult {
                searchApiWithFallback(searchName, null)
            }
            val tracks = when (tracksResult) {
                is NetworkResult.Success -> tracksResult.data.tracks
                is NetworkResult.Error -> {
                    AppLogger.debug("search", "Artist tracks error: ${tracksResult.message}")
                    emptyList()
                }
                is NetworkResult.Loading -> emptyList()
            }
            // The detail and albums flows are not touched in this stage and keep their earlier
            // values.
            artistState.artistTracksFlow.value = tracks
        } catch (_: Throwable) {
            artistState.artistTracksFlow.value = emptyList()
        }
        try {
            // The search uses artistTerm with at most 25 results.
            val albumSearchResponse = NetworkClient.getITunesApi().searchAlbums(
                term = searchName,
                limit = 25,
                attribute = "artistTerm"
            )
            val albums = albumSearchResponse.results
                ?.filter {
                    // A missing artistName becomes "", which searchName always contains, so such
                    // results pass the filter. A blank searchName lets every result pass through
                    // startsWith.
                    val resultArtistName = (it.artistName ?: "").trim()
                    resultArtistName.startsWith(searchName, ignoreCase = true) ||
                        resultArtistName.contains(searchName, ignoreCase = true) ||
                        searchName.contains(resultArtistName, ignoreCase = true)
                }
                ?.map {
                    Album(
                        id = it.collectionId.toString(),
                        name = it.collectionName ?: "",
                        artist = it.artistName ?: "",
                        coverUrl = it.artworkUrl100?.replace("100x100bb", "600x600bb") ?: "",
                        releaseDate = it.releaseDate?.take(4) ?: ""
                    )
                }
                ?: emptyList()
            artistState.artistSinglesFlow.value = albums
        } catch (_: Throwable) {
            // Any failure leaves the singles list empty.
            artistState.artistSinglesFlow.value = emptyList()
        }
    }
}
