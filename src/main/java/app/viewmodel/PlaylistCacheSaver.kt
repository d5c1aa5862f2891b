/*
 * Searches for tracks by the artists of the first and last queued tracks in parallel. It then
 * keeps up to 24 unique results as the view model's cache and stores them in preferences.
 */
package app.viewmodel

import com.example.spotifyclone.model.Track
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Raccoglie i brani degli artisti del primo e dell'ultimo brano della coda. */
private suspend fun FetchAllArtistTracks(playlist: List<Track>): List<Track> = coroutineScope {
    // An empty playlist makes no searches, so nothing is saved.
    if (playlist.isEmpty()) return@coroutineScope emptyList()

    val prev = playlist[playlist.lastIndex]
    val next = playlist[0]
    // distinctBy avoids searching twice when both ends share an artist.
    listOf(prev.artistInfo, next.artistInfo).distinctBy { it.id }.map { artist ->
        async {
            // A failed search gives an empty list, so one artist's failure does not cancel the
            // other's results.
            runCatching {
                searchMain(scrapeMainByTag = false, query = artist.name)
            }.getOrElse { emptyList() }
        }
    }.awaitAll().flatten()
}

/**
 * Salva fino a 24 brani distinti nella cache del ViewModel e nelle preferenze.
 */
internal suspend fun playlistCacheSaver(viewModel: MainViewModel, playlist: List<Track>) {
    val extras = FetchAllArtistTracks(playlist)
    val distinct = extras
        .fold(HashSet<String>() to arrayListOf<Track>()) { (ids, out), t ->
            if (ids.add(t.id)) out.add(t)
            ids to out
        }.second
        .takeLast(24)

    // An empty result keeps the previous cache and preferences untouched.
    if (distinct.isNotEmpty()) {
        viewModel.cacheFlow.value = distinct
        viewModel.prefs?.let {
            it.edit()?.putString(MainViewModel.cacheKey(viewModel), viewModel.serializer.encode(distinct))?.apply()
        }
    }
}
