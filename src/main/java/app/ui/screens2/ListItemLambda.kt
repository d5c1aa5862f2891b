/*
 * Turns a list index into a value: it reads items[p] and passes it to onItemClick, cast to a
 * callback type picked by kind. Kinds 1, 3, 6, 8, 10, 13, 17, 19 and 21, and any kind outside 0 to
 * 22, call the callback, discard its result and return a fixed string. All other kinds return what
 * the callback gives.
 */
package app.ui.screens2

// Key and content-type lookups for lazy list items, selected by kind
class ListItemLambda(
    @JvmField val onItemClick: Function<*>,
    @JvmField val items: List<*>,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * p must be a valid index into items, otherwise the lookup throws before any callback runs.
     * Kinds 4, 11, 14 and 15 cast to KeyFactory and also pass p. Kinds 9, 10 and 16 upward cast to
     * ItemKeyProvider2. The rest cast to ItemSelectCallback. A callback of another type fails with
     * ClassCastException.
     */
    override fun invoke(p: Int): Any? = when (kind) {
        0 -> (onItemClick as ItemSelectCallback).invoke(items[p])
        1 -> { (onItemClick as ItemSelectCallback).invoke(items[p]); "queue_track_item" }
        2 -> (onItemClick as ItemSelectCallback).invoke(items[p])
        3 -> { (onItemClick as ItemSelectCallback).invoke(items[p]); "search_tab_chip" }
        4 -> (onItemClick as KeyFactory).invoke(p, items[p])
        5 -> (onItemClick as ItemSelectCallback).invoke(items[p])
        6 -> { (onItemClick as ItemSelectCallback).invoke(items[p]); "browse_genre_chip" }
        7 -> (onItemClick as ItemSelectCallback).invoke(items[p])
        8 -> { (onItemClick as ItemSelectCallback).invoke(items[p]); "browse_mood_chip" }
        9 -> (onItemClick as ItemKeyProvider2).invoke(items[p])
        10 -> { (onItemClick as ItemKeyProvider2).invoke(items[p]); "browse_decade_chip" }
        11 -> (onItemClick as KeyFactory).invoke(p, items[p])
        12 -> (onItemClick as ItemSelectCallback).invoke(items[p])
        13 -> { (onItemClick as ItemSelectCallback).invoke(items[p]); "artist_list_item" }
        14 -> (onItemClick as KeyFactory).invoke(p, items[p])
        15 -> (onItemClick as KeyFactory).invoke(p, items[p])
        16 -> (onItemClick as ItemKeyProvider2).invoke(items[p])
        17 -> { (onItemClick as ItemKeyProvider2).invoke(items[p]); "user_profile_recent_track" }
        18 -> (onItemClick as ItemKeyProvider2).invoke(items[p])
        19 -> { (onItemClick as ItemKeyProvider2).invoke(items[p]); "user_profile_playlist" }
        20 -> (onItemClick as ItemKeyProvider2).invoke(items[p])
        21 -> { (onItemClick as ItemKeyProvider2).invoke(items[p]); "party_participant" }
        22 -> (onItemClick as ItemKeyProvider2).invoke(items[p])
        else -> { (onItemClick as ItemKeyProvider2).invoke(items[p]); "party_playlist_row" }
    }
}
