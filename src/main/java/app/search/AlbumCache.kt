package app.search

import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.DeezerApiService
import java.util.concurrent.ConcurrentHashMap

/**
 * Album pages opened from search, kept for the process so that going back to an album does not
 * fetch it again, and the look-ups that find the album of a track from its titles.
 */
object AlbumCache {
    private const val MAX_ENTRIES = 50

    private val albums = ConcurrentHashMap<String, Album>()

    internal fun store(album: Album) {
        if (album.id.isBlank()) return
        if (albums.size >= MAX_ENTRIES) albums.keys.firstOrNull()?.let { albums.remove(it) }
        albums[album.id] = album
    }

    /** The album with its tracks: from the cache when it holds it with tracks, else from [api]. */
    suspend fun getOrFetchNow(albumId: String, api: DeezerApiService): Album? {
        albums[albumId]?.takeIf { it.tracks.isNotEmpty() }?.let { return it }
        val fetched = api.getAlbumDetails(albumId) ?: return albums[albumId]
        store(fetched)
        return fetched
    }

    /** The cover of the release [track] comes from, found by searching its title and artist. */
    suspend fun resolveSingleCover(track: Track): String? =
        resolveSingleAlbum(track)?.coverUrl?.takeIf { it.isNotBlank() }

    /** The release (single or album) holding [track], found by its title and artist. */
    suspend fun resolveSingleAlbum(track: Track): Album? {
        val candidates = DeezerApiService.searchAlbums("${track.artist} ${track.title}".trim())
        val picked = pick(candidates, track.title, track.artist)
            ?: pick(candidates, track.album, track.artist)
            ?: return null
        store(picked)
        return picked
    }

    /**
     * The album named [albumHint] by [artistHint]: the album [preferredAlbumId] when given, else
     * the best title match of a search for both names, else of a search for [trackTitle].
     */
    suspend fun resolveAlbum(
        albumHint: String,
        artistHint: String,
        preferredAlbumId: String?,
        trackTitle: String,
        coverUrl: String
    ): Album? {
        if (!preferredAlbumId.isNullOrBlank()) {
            getOrFetchNow(preferredAlbumId, DeezerApiService)?.let { return it }
        }
        val byAlbum = DeezerApiService.searchAlbums("$artistHint $albumHint".trim())
        val picked = pick(byAlbum, albumHint, artistHint)
            ?: pick(DeezerApiService.searchAlbums("$artistHint $trackTitle".trim()), albumHint, artistHint)
            ?: byAlbum.firstOrNull { coverUrl.isNotBlank() && it.coverUrl == coverUrl }
            ?: return null
        store(picked)
        return picked
    }

    /** Exact title first, then a title starting with [title]; the artist must match when given. */
    private fun pick(candidates: List<Album>, title: String, artist: String): Album? {
        val wantedTitle = title.normalizeQuery()
        if (wantedTitle.isBlank()) return null
        val wantedArtist = artist.normalizeQuery()
        val byArtist = candidates.filter { album ->
            val albumArtist = album.artist.normalizeQuery()
            wantedArtist.isBlank() || albumArtist.isBlank() ||
                albumArtist.contains(wantedArtist) || wantedArtist.contains(albumArtist)
        }
        return byArtist.firstOrNull { it.title.normalizeQuery() == wantedTitle }
            ?: byArtist.firstOrNull { it.title.normalizeQuery().startsWith(wantedTitle) }
    }
}
