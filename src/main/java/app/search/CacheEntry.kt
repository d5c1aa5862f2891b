/*
 * Groups downloaded tracks, albums and artists with the cachedAt value recorded alongside them.
 */
package app.search

data class Entry(
    val tracks:    List<com.example.spotifyclone.data.local.db.DownloadItem>,
    val albums:    List<com.example.spotifyclone.data.local.db.DownloadItem>,
    val artists:   List<com.example.spotifyclone.data.local.db.DownloadItem>,
    val cachedAt:  Long
)
