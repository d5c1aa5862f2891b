/*
 * Passes the search text to onSearchResults once typing pauses, skipping blank or repeated values.
 */
package app.search

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * debounce waits debounceMillis of quiet before emitting, and collectLatest cancels a running
 * handler when a newer value arrives.
 */
private suspend fun launchScope(repository: SearchViewModel) {
    // Debounce delle scritture recenti
    repository.searchTextFlow
        .debounce(repository.debounceMillis)
        .distinctUntilChanged()
        .collectLatest { input ->
            // Scrittura recenti: salva query non vuota
            if (input.isNotBlank()) {
                repository.onSearchResults(input)
            }
        }
}
