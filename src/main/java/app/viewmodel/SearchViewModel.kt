/*
 * ViewModel that exposes the search coordinator's query, results, filter, sort, loading, error and
 * history state as read-through properties, plus the coordinator itself.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.search.SearchCoordinator
import app.search.isLoading
import app.search.release
import app.search.results

class SearchViewModel(
    private val searchCoordinator: SearchCoordinator
) : ViewModel() {
    val queryState = searchCoordinator.query
    val resultsState = searchCoordinator.results
    val filterState = searchCoordinator.filter
    val sortState = searchCoordinator.sort
    val loadingState = searchCoordinator.isLoading
    val errorState = searchCoordinator.error
    val historyState = searchCoordinator.recentSearches

    /** The coordinator itself, as the screen's query handler (app.ui.SearchQueryHandler) drives it. */
    val searchController: SearchCoordinator get() = searchCoordinator

    /**
     * The coordinator is passed in, yet its release is tied to this view model being cleared.
     */
    override fun onCleared() {
        searchCoordinator.release()
    }
}
