/*
 * Produces lazy-list keys and content types from one class, with count choosing the format.
 * Mostly, an even case builds a key from the argument and the odd case after it returns the
 * matching constant content type. For example, count 0 with index 3 gives skeleton_3, and count 1
 * gives genre_track_skeleton.
 */
package app.ui.screens2

import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.CuratedPlaylist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import androidx.compose.foundation.lazy.LazyListScope

class ItemKeyProvider(private val count: Int) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Any?): Any = when (count) {
        0 -> "skeleton_${index}"
        1 -> "genre_track_skeleton"
        2 -> "pair_${(index as List<CuratedPlaylist>).joinToString("_") { it.id }}"
        3 -> "genre_playlist_pair"
        4 -> (index as Track).id
        5 -> "genre_top_track"
        6 -> (index as CuratedPlaylist).id
        7 -> "grid_row_${index}"
        8 -> "home_grid_row"
        9 -> "recent_${(index as Track).id}"
        10 -> "home_recent_track"
        11 -> "album_${(index as Album).id}"
        12 -> "home_album_card"
        13 -> "suggested_${(index as Track).id}"
        14 -> "home_suggested_track"
        15 -> index as String
        16 -> "home_filter_chip"
        // Here the argument is a LazyListScope. Three items are added, keyed by
        // ItemKeyProvider(20) as daily_mix_skeleton_0 to daily_mix_skeleton_2 and typed by
        // ItemKeyProvider(21), and the result is Unit.
        17 -> (index as LazyListScope).items(
            count = 3,
            key = ItemKeyProvider(20),
            contentType = ItemKeyProvider(21)
        ) {
            DraleNexSkeleton()
        }
        18 -> "daily_mix_${(index as Playlist).id}"
        19 -> "home_daily_mix"
        20 -> "daily_mix_skeleton_${index}"
        21 -> "home_daily_mix_skeleton"
        22 -> "curated_${(index as CuratedPlaylist).id}"
        23 -> "home_curated_playlist"
        24 -> "playlist_${(index as Playlist).id}"
        25 -> "home_user_playlist"
        26 -> index as String
        27 -> "library_filter_chip"
        28 -> "liked_${(index as Track).id}"
        else -> "liked_track"
    }
}
