package lists

/**
 * The content type of a row of LibraryListContent's sections by index: one per [kind] (5 a
 * playlist row, 6 a grid row of artists, 7 a grid row of albums, 8 a grid row of playlists), so
 * the lazy list reuses rows of one section for each other; [items] is the section's list.
 */
class IndexedContentType(
    private val kind: Int,
    items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = when (kind) {
        5 -> "library_playlist"
        6 -> "library_artist_row"
        7 -> "library_album_row"
        else -> "library_playlist_row"
    }
}
