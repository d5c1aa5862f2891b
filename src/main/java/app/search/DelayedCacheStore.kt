package app.search

import kotlinx.coroutines.delay

private suspend fun delayedCacheStore(
    viewModel: SearchViewModel, normalizedQuery: String, tracks: List<com.example.spotifyclone.model.Track>) {
    // Wait 450 ms, then cache only if no newer query has replaced this one.
    delay(450)
    // solo cachear si es el request más reciente
    if (viewModel.isQueryCurrent(normalizedQuery)) {
        viewModel.setCachedResponse(normalizedQuery, tracks)
    }
}
