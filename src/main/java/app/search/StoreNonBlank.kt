/*
 * Hands the input to onSearchResults only when it contains a non-whitespace character.
 */
package app.search

internal fun storeNonBlank(repository: SearchViewModel, input: String) {
    if (input.isNotBlank()) {
        repository.onSearchResults(input)
    }
}
