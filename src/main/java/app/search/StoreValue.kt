/*
 * Passes the query to onSearchResults with no blank check, unlike storeNonBlank.
 */
package app.search

internal fun storeValue(repository: SearchViewModel, query: String) = repository.onSearchResults(query)
