/*
 * Filters local tracks and albums by case-insensitive substring and derives artists from track
 * artist names. It publishes all three lists to the coordinator's flows, then replaces them with a
 * cached result when one exists.
 */
package app.search

import com.example.spotifyclone.model.Artist

/**
 * Publishes locally matching tracks, albums and artists for [query], followed by a
 * still-fresh cached result for it, as long as [requestId] is still the current search.
 */
internal suspend fun refreshSearchResults(
    coordinator: SearchViewModel, query: String, cacheKey: String, requestId: Long
) {
    val localTracks = coordinator.localTracks.invoke()
    val localAlbums = coordinator.localAlbums.invoke()

    val tr = localTracks.filter { track ->
        track.title.contains(query, true) || track.artist.contains(query, true) || track.album.contains(query, true)
    }
    val al = localAlbums.filter { album ->
        album.title.contains(query, true) || album.artist.contains(query, true)
    }
    // Artists are deduplicated by lowercased name, and the first matching track supplies the
    // cover. For example, "Daft Punk" gets the id "daft_punk".
    val ar = buildList {
        val seen = HashSet<String>()
        localTracks.forEach { track ->
            val aName = track.artist.lowercase()
            if (aName.contains(query, true) && seen.add(aName)) {
                add(Artist(aName.replace(" ", "_"), track.artist, track.coverUrl, "", 0))
            }
        }
    }
    val safeAr = filterByQuery(cacheKey, ar)
    // This staleness check runs after all filtering. If a newer search bumped searchCounter or the
    // query is no longer current, nothing is published.
    if (!isCurrentQuery(coordinator, cacheKey) || coordinator.searchCounter.get() != requestId) return
    coordinator.tracksFlow.value = tr.distinctBy { it.id }
    coordinator.albumsFlow.value = al.distinctBy { it.id }
    coordinator.artistsFlow.value = safeAr.distinctBy { it.id }

    val cached = coordinator.searchCache.peek(query)
    // A cached entry fully overwrites the local results just published, with its artists passed
    // through filterByQuery again and its tracks stored under cacheKey.
    if (cached != null) {
        coordinator.tracksFlow.value = cached.tracks.distinctBy { it.id }
        coordinator.albumsFlow.value = cached.albums.distinctBy { it.id }
        coordinator.artistsFlow.value = filterByQuery(cacheKey, cached.artists).distinctBy { it.id }
        storeCache(coordinator, cacheKey, cached.tracks)
    }
}
