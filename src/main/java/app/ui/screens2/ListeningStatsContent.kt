/*
 * Fills a lazy list with listening-stats items in a fixed order: an item from
 * EmptyLibraryPlaceholder with onViewAll, an optional track stat item, two snapshot sections, then
 * either one empty-state item or the play-count and track groups. ListeningStatsContent keeps its
 * inputs from construction and emits these items on each invoke. The private overloads at the end
 * cast its values to the types the Compose calls take.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import app.library.compose.LibraryComposables
import app.ui.artist.ComposeScreenLambda
import app.ui.artist.HomeSectionLambda
import com.example.spotifyclone.model.ListeningStatsSnapshot
import com.example.spotifyclone.model.TrackListeningStat

class ListeningStatsContent(
    val trackStat: TrackListeningStat?,
    val snapshot: ListeningStatsSnapshot,
    val tracks: List<Any>,
    val playCounts: List<Map.Entry<Any, Number>>,
    val onViewAll: () -> Unit,
    val onTrackClick: (Any) -> Unit,
    val fromDate: RecentTotals,
    val toDate: RecentTotals
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            EmptyLibraryPlaceholder(3, onViewAll)
        }
        // A null trackStat, or a play count of zero or below, leaves this item out.
        if (trackStat != null && trackStat.playCount > 0) {
            scope.item {
                LibraryComposables(7, trackStat, onTrackClick)
            }
        }
        scope.item {
            HomeSectionLambda(snapshot, fromDate, toDate, 7)
        }
        scope.item { ComposeScreenLambda(6, snapshot) }
        // Both conditions must hold. With totalPlays 0 and two tracks the code takes the else
        // branch, where an empty playCounts shows only the track group.
        if (snapshot.totalPlays == 0 && tracks.isEmpty()) {
            scope.item(content = ToolbarOptions.optionThree)
        } else {
            if (playCounts.isNotEmpty()) {
                scope.item(content = ToolbarOptions.optionFour)
                // Largest play count, never below 1
                val maxPlays = (playCounts.maxOfOrNull { it.value.toInt() } ?: 1).coerceAtLeast(1)
                // Lazy list keys must be unique, so playCounts may not repeat a key. Every row
                // gets maxPlays and the whole list rather than its own entry.
                scope.items(
                    items = playCounts,
                    key = { item ->
                        item.key
                    },
                    itemContent = { item ->
                        PlayCountItem(maxPlays, 1, playCounts)
                    }
                )
                scope.item(content = ToolbarOptions.optionFive)
            }
            if (tracks.isNotEmpty()) {
                scope.item(content = ToolbarOptions.optionSix)
                scope.items(
                    items = tracks,
                    key = { item ->
                        item.hashCode()
                    },
                    itemContent = { row ->
                        MediaItemRenderer(7, onTrackClick, tracks)
                    }
                )
            }
        }
        return
    }
}

/** A ToolbarOptions entry (an I0.f_2) as a lazy item's content. */
@Suppress("UNCHECKED_CAST")
private fun LazyListScope.item(content: I0.f_2) = item(content = content as @Composable LazyItemScope.() -> Unit)

/** The stats rows' renderer with this file's track click, which takes a non-null element. */
@Suppress("UNCHECKED_CAST")
private fun MediaItemRenderer(kind: Int, onItemClick: (Any) -> Unit, items: List<Any>) =
    MediaItemRenderer(kind, onItemClick as (Any?) -> Unit, items)
