/*
 * Builds a track section's lazy list: a header item from TrackSectionItems, then a
 * MediaItemRenderer item over the whole list, then either a loading item or one CuratedPlaylistRow
 * per track. The two leading items have no key, so they are identified by position. Each row
 * receives the full list and the section title along with its own track.
 */
package app.ui.screens2

import app.ui.screens2.MediaItemRenderer
import com.example.spotifyclone.model.Track
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class SectionLazyContent(
    private val items: List<Track>,
    private val headerContent: () -> Unit,
    private val onItemClick: (Track) -> Unit,
    private val onItemLongClick: (Track) -> Unit,
    private val onActionOne: () -> Unit,
    private val selectedIds: Set<String>,
    private val expandedIds: Set<String>,
    private val sectionTitle: String,
    private val onActionTwo: (String) -> Unit,
    private val onActionThree: (List<String>) -> Unit,
    private val onActionFour: (String) -> Unit,
    private val onActionFive: (Track) -> Unit,
    private val onActionSix: (Track) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            TrackSectionItems(
                headerContent = headerContent,
                items = items
            )
        }

        lazyColumn.item {
            MediaItemRenderer(
                items = items,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick,
                onActionOne = onActionOne,
                selectedIds = selectedIds,
                expandedIds = expandedIds
            )
        }

        // An empty list is treated as still loading, so a section that ends up with no tracks
        // keeps showing LoadingSectionContent.
        if (items.isEmpty()) {
            lazyColumn.item {
                LoadingSectionContent()
            }
        } else {
            // The key liked_<id> and the content type liked_track match the strings
            // ItemKeyProvider gives for count 28 and for its default case.
            lazyColumn.items(
                items = items,
                key = { track -> "liked_${track.id}" },
                contentType = { "liked_track" }
            ) { track ->
                CuratedPlaylistRow(
                    track = track,
                    items = items,
                    sectionTitle = sectionTitle,
                    onPlaylistClick = onActionTwo,
                    onRowClick = onActionThree,
                    onNotificationClick = onActionFour,
                    onItemClick = onItemClick,
                    onPlayNow = onActionFive,
                    onItemLongClick = onActionSix
                )
            }
        }
    }
}
