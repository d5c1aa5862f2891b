package app.library

import app.auth.AuthCallbacks

@Suppress("UNCHECKED_CAST") // AuthCallbacks returns Any?; cases 20 and 21 give a Boolean and a String.
internal object SearchQueryNormalizer {
    val TOKEN_PATTERN = Regex("[\\p{L}\\p{N}]+")

    // Splits the query into letter/digit tokens and joins at most 16 of them with spaces
    fun normalize(rawQuery: String): String {
        if (rawQuery.isBlank()) return ""

        // The 16-token cap counts only tokens kept by the filter; if none survive, the result is
        // an empty string.
        return TOKEN_PATTERN.findAll(rawQuery)
            .map(AuthCallbacks(19))
            .filter(AuthCallbacks(20) as (Any?) -> Boolean)
            .take(16)
            .toList()
            .takeIf { it.isNotEmpty() }
            ?.joinToString(" ", transform = AuthCallbacks(21) as (Any?) -> CharSequence)
            .orEmpty()
    }
}
