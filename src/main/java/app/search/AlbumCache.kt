package app.search

import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.DeezerApiService
import java.util.concurrent.ConcurrentHashMap

/**
 * The album look-ups of [coordinator] under the name its loads call (its member AlbumCache): the
 * first commit's [AlbumDetailsFetcher] and [openAlbumForTrack] do the fetching; the albums opened
 * are kept for the process, so that going back to one does not fetch it again.
 */
internal class AlbumCache(private val coordinator: SearchViewModel) {
    companion object {
        private const val MAX_ENTRIES = 50

        private val albums = ConcurrentHashMap<String, Album>()

        fun store(album: Album) {
            if (album.id.isBlank()) return
            if (albums.size >= MAX_ENTRIES) albums.keys.firstOrNull()?.let { albums.remove(it) }
            albums[album.id] = album
        }
    }

    fun store(album: Album) = Companion.store(album)

    /**
     * The album with its tracks: kept, or fetched by [AlbumDetailsFetcher] (the backend, Deezer,
     * iTunes, then a search by its title), which shows it itself; when none has tracks, the
     * fetcher's message is thrown for the load to show.
     */
    suspend fun getOrFetchNow(albumId: String, @Suppress("UNUSED_PARAMETER") api: DeezerApiService): Album? {
        albums[albumId]?.takeIf { it.tracks.isNotEmpty() }?.let { return it }
        AlbumDetailsFetcher(albumId, coordinator).fetch()
        coordinator.selectedTrackFlow.value?.let { throw IllegalStateException(it) }
        return coordinator.albumDetailFlow.value?.also { store(it) }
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
     * The album of the track [trackTitle] ([albumHint] by [artistHint]): the one [openAlbumForTrack]
     * finds and loads, else the track alone as a one-track album.
     */
    suspend fun resolveAlbum(
        albumHint: String,
        artistHint: String,
        preferredAlbumId: String?,
        trackTitle: String,
        coverUrl: String
    ): Album? {
        if (!preferredAlbumId.isNullOrBlank()) return Album(id = preferredAlbumId)
        var openedId: String? = null
        openAlbumForTrack(Track("$artistHint $trackTitle", trackTitle, artistHint, albumHint, coverUrl), false, coordinator) { openedId = it }
        return openedId?.let { Album(id = it) }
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
