/*
 * Resolves a playlist ID into a Playlist by trying sources in a fixed order and returning at the
 * first that yields tracks: daily mixes from the in-memory map only, tracks the coordinator
 * already holds, the two chart playlists, the backend, a direct Deezer lookup by numeric ID, and
 * finally a text search. Each successful fetch is written into draleNexTracks under the requested
 * key, so later calls can be answered from memory. Curated metadata, from curatedSectionsFlow
 * first and the static curatedSections second, supplies titles, descriptions, covers and artists
 * over or in place of fetched ones. Network failures are logged and fall through to the next step,
 * and if all steps fail a playlist with metadata but no tracks is returned.
 */
package app.explore

import android.util.Log
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.network.DeezerApiService
import com.example.spotifyclone.network.NetworkClient

/**
 * A non-blank sourceHint overrides the curated source, except the literal value "deezer", which is
 * ignored. Network exceptions are caught inside, so callers get a Playlist from every branch
 * unless a call outside the try blocks throws.
 */
suspend fun ExploreCoordinator.loadPlaylist(playlistId: String, sourceHint: String? = null): Playlist {
    // Synthetic Daily Mix playlist IDs start with "daily_mix_"
    if (playlistId.startsWith("daily_mix_")) {
        // Daily mix IDs never reach the network. Tracks come only from draleNexTracks.
        val artistName = playlistId.removePrefix("daily_mix_")

        // Try to serve tracks from the in-memory cache
        val cached = draleNexTracks[playlistId]
        // An empty cached list is treated like a missing one, so the playlist is returned with
        // zero tracks rather than an empty mix that claims a cover.
        if (cached != null && cached.isNotEmpty()) {
            // Keeps up to three distinct non-blank artists in track order; artists A, B, A, "", C,
            // D give "A, B, C".
            val featuredArtists = cached.map { track -> track.artist }.filter { it.isNotBlank() }.distinct().take(3).joinToString(", ")
            val coverUrl = cached.firstOrNull()?.coverUrl ?: ""
            return Playlist(
                id = playlistId,
                title = "Daily Mix $artistName",
                description = if (featuredArtists.isNotBlank()) "Con $featuredArtists" else "I tuoi brani e artisti preferiti sempre aggiornati",
                coverUrl = coverUrl,
                trackCount = cached.size,
                tracks = cached,
                featuredArtists = featuredArtists
            )
        }

        // Cache miss: return playlist without tracks
        return Playlist(
            id = playlistId,
            title = "Daily Mix $artistName",
            description = "I tuoi brani e artisti preferiti sempre aggiornati",
            coverUrl = "",
            trackCount = 0,
            tracks = emptyList(),
            featuredArtists = ""
        )
    }

    // Tracks already in memory
    getPlaylistTracks(playlistId)?.let { tracks ->
        if (tracks.isNotEmpty()) {
            // The live flow is searched first, so entries updated at runtime take precedence over
            // the static defaults.
            val curated = curatedSectionsFlow.value.flatMap { it.playlists }.find { it.id == playlistId }
                ?: ExploreCoordinator.curatedSections.flatMap { it.playlists }.find { it.id == playlistId }
            return Playlist(
                id = playlistId,
                title = curated?.title ?: "Playlist",
                description = curated?.description ?: "Playlist Sonora",
                coverUrl = curated?.coverUrl ?: "",
                tracks = tracks,
                trackCount = tracks.size,
                featuredArtists = curated?.featuredArtists ?: ""
            )
        }
    }

    // Resolve the curated entry and the real source ID
    val curatedMatch = curatedSectionsFlow.value.flatMap { it.playlists }.find { it.id == playlistId }
        ?: ExploreCoordinator.curatedSections.flatMap { it.playlists }.find { it.id == playlistId }
    // Precedence example: hint "deezer" with curated source "x" gives "x"; no hint and no curated
    // entry gives the playlistId itself.
    val realSource = sourceHint?.takeIf { it.isNotBlank() && it != "deezer" }
        ?: curatedMatch?.source
        ?: playlistId

    // Chart playlists: use the cached chart tracks or fetch them
    if (playlistId == "chart_it" || realSource.contains("1116187241") || realSource.contains("4587622628") || realSource.contains("579513551") || realSource.contains("chart_75")) {
        // The flow's tracks are used when non-empty, otherwise they are fetched for "IT". The
        // result always carries the id "chart_it", whatever ID or source matched.
        val chartItCache = chartItFlow.value.ifEmpty { fetchChartTracks("IT", false) }
        if (chartItCache.isNotEmpty()) {
            // Only a non-empty result is stored, so a failed fetch leaves earlier cache and
            // curated data untouched; null cover and count are passed here, unlike the backend
            // path.
            draleNexTracks["chart_it"] = chartItCache
            updateCuratedPlaylist("chart_it", chartItCache, coverUrl = null, trackCount = null)
        }
        // When no artists can be extracted, the curated entry's artists are used, or an empty
        // string.
        val featuredArtists = ExploreCoordinator.extractFeaturedArtists(chartItCache).ifEmpty { curatedMatch?.featuredArtists ?: "" }
        return Playlist(
            id = "chart_it",
            title = "Top 50 Italia",
            description = "I 50 brani più ascoltati in Italia oggi · Classifica Ufficiale Sonora",
            coverUrl = (curatedMatch?.coverUrl ?: "").ifBlank { "https://cdn-images.dzcdn.net/images/playlist/99a09b06bcabba31bafbe095740085c4/1000x1000-000000-80-0-0.jpg" },
            tracks = chartItCache,
            trackCount = chartItCache.size,
            featuredArtists = featuredArtists
        )
    }

    // Checked after the Italian chart, so a source matching both tests is served as "chart_it".
    if (playlistId == "chart_global" || realSource.contains("3155776842") || realSource.contains("chart_0")) {
        val globalCache = chartGlobalFlow.value.ifEmpty { fetchChartTracks("GLOBAL", false) }
        if (globalCache.isNotEmpty()) {
            draleNexTracks["chart_global"] = globalCache
            updateCuratedPlaylist("chart_global", globalCache, coverUrl = null, trackCount = null)
        }
        val featuredArtists = ExploreCoordinator.extractFeaturedArtists(globalCache).ifEmpty { curatedMatch?.featuredArtists ?: "" }
        return Playlist(
            id = "chart_global",
            title = "Top 50 Global",
            description = "Le 50 hit planetarie più ascoltate nel mondo · Classifica Ufficiale Sonora",
            coverUrl = (curatedMatch?.coverUrl ?: "").ifBlank { "https://cdn-images.dzcdn.net/images/playlist/0b92c2f9e94a1a3650f0de769c4fc07c/1000x1000-000000-80-0-0.jpg" },
            tracks = globalCache,
            trackCount = globalCache.size,
            featuredArtists = featuredArtists
        )
    }

    // Normal backend path
    try {
        // Both the requested ID and the resolved source are passed, so the backend receives the
        // curated mapping as well as the key.
        val backendPlaylist = NetworkClient.tryBackends { it.getPlaylistDetails(playlistId, realSource) }
        // A playlist with no tracks is neither cached nor returned; control moves on to the direct
        // lookup.
        if (backendPlaylist.tracks.isNotEmpty()) {
            draleNexTracks[playlistId] = backendPlaylist.tracks
            val bestCover = backendPlaylist.coverUrl.ifBlank { curatedMatch?.coverUrl ?: "" }
            // Update the curated playlist entry with the resolved cover and count
            updateCuratedPlaylist(playlistId, backendPlaylist.tracks, coverUrl = bestCover, trackCount = backendPlaylist.tracks.size)
            // Fall back to the curated featured artists when the tracks yield none
            val finalArtists = ExploreCoordinator.extractFeaturedArtists(backendPlaylist.tracks)
                .ifEmpty { curatedMatch?.featuredArtists ?: "" }
            // The curated title and description win unless blank; the backend's id is kept as
            // returned.
            return backendPlaylist.copy(
                title = curatedMatch?.title?.ifBlank { backendPlaylist.title } ?: backendPlaylist.title,
                description = curatedMatch?.description?.ifBlank { backendPlaylist.description } ?: backendPlaylist.description,
                coverUrl = bestCover,
                trackCount = backendPlaylist.tracks.size,
                featuredArtists = finalArtists
            )
        }
    } catch (e: Exception) {
        // Only a warning is logged, because the direct and search fallbacks still follow.
        Log.w("ExploreCoordinator", "Backend playlist details error for $playlistId: ${e.message}")
    }

    // Direct Deezer fallback using the real numeric ID
    val numericId = realSource.filter(Char::isDigit).ifBlank { playlistId.filter(Char::isDigit) }
    // Digits come from realSource, or from playlistId when realSource has none; "curated_chill_42"
    // gives "42". The exact value "0" skips the lookup.
    if (numericId.isNotBlank() && numericId != "0") {
        try {
            // A null result is handled like an empty one and falls through to the search.
            val deezerPlaylist = DeezerApiService.getPlaylistDetails(numericId)
            if (deezerPlaylist != null && deezerPlaylist.tracks.isNotEmpty()) {
                // Stored under the requested ID, not the numeric one, so the memory check finds it
                // on the next call.
                draleNexTracks[playlistId] = deezerPlaylist.tracks
                val bestCover = deezerPlaylist.coverUrl.ifBlank { curatedMatch?.coverUrl ?: "" }
                updateCuratedPlaylist(playlistId, deezerPlaylist.tracks, coverUrl = bestCover, trackCount = deezerPlaylist.tracks.size)
                val finalArtists = ExploreCoordinator.extractFeaturedArtists(deezerPlaylist.tracks)
                    .ifEmpty { curatedMatch?.featuredArtists ?: "" }
                // The id is reset to the requested playlistId, so it matches the key used in
                // draleNexTracks.
                return deezerPlaylist.copy(
                    id = playlistId,
                    title = curatedMatch?.title ?: deezerPlaylist.title,
                    description = curatedMatch?.description ?: deezerPlaylist.description,
                    coverUrl = bestCover,
                    trackCount = deezerPlaylist.tracks.size,
                    featuredArtists = finalArtists
                )
            }
        } catch (e: Exception) {
            // Logged and ignored, leaving the text search as the next attempt.
            Log.e("ExploreCoordinator", "Deezer direct playlist fallback failed: ${e.message}")
        }
    }

    // Last fallback: search the curated title as text
    try {
        // Without a curated entry the ID becomes the query; "curated_late_night" gives "late
        // night", shown as the title "Late night".
        val fallbackQuery = curatedMatch?.title ?: playlistId.replace("curated_", "").replace("_", " ")
        // At most 30 tracks are requested, so this fallback playlist has no more than 30 entries.
        val tracks = DeezerApiService.searchTracks(fallbackQuery, limit = 30)
        if (tracks.isNotEmpty()) {
            // Unlike the backend and direct paths, updateCuratedPlaylist is not called, so curated
            // cover and count stay unchanged.
            draleNexTracks[playlistId] = tracks
            return Playlist(
                id = playlistId,
                title = curatedMatch?.title ?: fallbackQuery.replaceFirstChar { it.uppercase() },
                description = curatedMatch?.description ?: "Playlist consigliata · Sonora",
                coverUrl = curatedMatch?.coverUrl ?: tracks.firstOrNull()?.coverUrl ?: "",
                tracks = tracks,
                trackCount = tracks.size,
                featuredArtists = curatedMatch?.featuredArtists ?: ""
            )
        }
    } catch (e: Exception) {
        // Logged as an error, and the metadata-only playlist below is returned instead.
        Log.e("ExploreCoordinator", "Search fallback error for $playlistId: ${e.message}")
    }

    // Nothing is stored here, so the next call for this ID tries every network step again.
    return Playlist(
        id = playlistId,
        title = curatedMatch?.title ?: "Playlist",
        description = curatedMatch?.description ?: "Playlist Sonora",
        coverUrl = curatedMatch?.coverUrl ?: "",
        tracks = emptyList(),
        trackCount = 0,
        featuredArtists = curatedMatch?.featuredArtists ?: ""
    )
}
