/*
 * Handles a search string in one of three ways, chosen by index. Index 0 forwards the text to the
 * search controller. Index 1 stores the text and starts a fresh search after cancelling the
 * controller's pending jobs. Any other index removes matching entries from recent searches and
 * notifies listeners.
 */
package app.ui

import app.viewmodel.DataAction
import app.viewmodel.SearchViewModel
import app.search.*
import kotlinx.coroutines.launch

internal class SearchQueryHandler(
    private val searchViewModel: SearchViewModel,
    private val index: Int
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        when (index) {
            0 -> {
                searchViewModel.searchController.updateQuery(p1)
            }

            1 -> {
                val controller = searchViewModel.searchController
                // The raw text is stored first, so the field shows exactly what was typed even
                // when no search runs.
                controller.queryState.value = p1
                // Empty or whitespace-only input, such as "  ", goes through updateQuery with an
                // empty string instead of searching.
                if (p1.isBlank()) {
                    controller.updateQuery("")
                } else {
                    // Clears any earlier message before a new search begins.
                    controller.messageState.value = ""
                    // Cancel any running work before starting a new search
                    controller.searchJob?.cancel()
                    controller.suggestionsJob?.cancel()
                    controller.resultsJob?.cancel()
                    controller.detailsJob?.cancel()
                    // The new job is kept so the next call can cancel it.
                    controller.searchJob = controller.scope.launch {
                        controller.search(p1)
                    }
                }
            }

            else -> {
                val controller = searchViewModel.searchController
                // Edits a copy, then assigns the new list instead of mutating the one already
                // held.
                val recentSearches = controller.recentSearchesState.value.toMutableList()
                // State and both callbacks change only when removeAll reports a removal, so an
                // absent query leaves everything untouched.
                if (recentSearches.removeAll(DataAction(p1, 18))) {
                    controller.recentSearchesState.value = recentSearches
                    controller.onRecentSearchesChanged?.invoke(recentSearches)
                    controller.onRecentSearchRemoved?.invoke(p1)
                }
            }
        }
    }
}
