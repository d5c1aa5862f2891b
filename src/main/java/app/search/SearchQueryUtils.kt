/*
 * Normalizes search text and ranks downloaded items by whether their title or author contains the
 * normalized query.
 */
package app.search

import java.text.Normalizer
import java.util.regex.Pattern

private val diacriticsRegex = Regex("\\p{InCombiningDiacriticalMarks}+")

fun String.normalizeQuery(): String {
    val lower = trim().lowercase()
    val decomposed = Normalizer.normalize(lower, Normalizer.Form.NFD)
    val noDiacritics = decomposed.replace(diacriticsRegex, "")
    // For example "  Café-Del Mar! " becomes "cafe del mar"; non-Latin letters also turn into
    // spaces, since only a-z, digits and whitespace survive.
    val cleaned = Pattern.compile("[^a-z0-9\\s]").matcher(noDiacritics).replaceAll(" ")
    val collapsed = Pattern.compile("\\s+").matcher(cleaned).replaceAll(" ")
    return collapsed.trim()
}

fun filterByQuery(query: String, list: List<com.example.spotifyclone.data.local.db.DownloadItem>): List<com.example.spotifyclone.data.local.db.DownloadItem> {
    val normalizedQuery = query.normalizeQuery()
    if (normalizedQuery.isBlank()) return list
    // items matching the query come first
    return list.sortedByDescending { item ->
        val normalizedTitle = (item.title ?: "").normalizeQuery()
        val normalizedAuthor = (item.author ?: "").normalizeQuery()
        // Descending on a Boolean puts matching items first; the sort is stable, and no item is
        // removed.
        normalizedTitle.contains(normalizedQuery) || normalizedAuthor.contains(normalizedQuery)
    }
}
