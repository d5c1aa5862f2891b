package app.ui.screens2

import androidx.compose.runtime.Composer
import app.ui.artist.slot

/**
 * The recent-search rows' remove icons (RecentSearchItemContent's query, track, album and artist
 * rows, in that order) under the names those rows read them by: the first commit's search holder
 * SearchComposables, its lambda-8 to 11 (all "Rimuovi" icons).
 */
object SearchComposableSingletons {
    @JvmField
    val queryRemoveContent: (Composer, Int) -> Unit = slot(SearchComposables.lambda8)

    @JvmField
    val trackRemoveContent: (Composer, Int) -> Unit = slot(SearchComposables.lambda9)

    @JvmField
    val albumRemoveContent: (Composer, Int) -> Unit = slot(SearchComposables.lambda10)

    @JvmField
    val artistRemoveContent: (Composer, Int) -> Unit = slot(SearchComposables.lambda11)
}
