package app.search

import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist

/**
 * Query helpers of the search coordinator: its name for String.normalizeQuery
 * (SearchQueryUtils.kt), a filter that keeps the results naming the query, and the merge of two
 * album lists.
 */
object SearchQueryUtils {
    fun normalizeQuery(text: String): String = text.normalizeQuery()

    /**
     * Keeps the albums or artists whose title, artist or name contains the normalised query (or is
     * contained in it). A query that normalises to blank keeps the whole list.
     */
    fun <T> filterByQuery(query: String, list: List<T>): List<T> {
        val normalizedQuery = normalizeQuery(query)
        if (normalizedQuery.isBlank()) return list
        return list.filter { item ->
            val names = when (item) {
                is Album -> listOf(item.title, item.artist)
                is Artist -> listOf(item.name)
                else -> listOf(item.toString())
            }
            names.map { normalizeQuery(it) }.any { name ->
                name.isNotBlank() && (name.contains(normalizedQuery) || normalizedQuery.contains(name))
            }
        }
    }

    /** [first] followed by the albums of [second] not already in it (same id, or same title). */
    fun mergeAlbums(first: List<Album>, second: List<Album>): List<Album> {
        val ids = first.mapNotNull { it.id.takeIf { id -> id.isNotBlank() } }.toMutableSet()
        val titles = first.map { normalizeQuery(it.title) }.toMutableSet()
        val merged = first.toMutableList()
        for (album in second) {
            val title = normalizeQuery(album.title)
            if ((album.id.isNotBlank() && album.id in ids) || title in titles) continue
            if (album.id.isNotBlank()) ids += album.id
            titles += title
            merged += album
        }
        return merged
    }
}
