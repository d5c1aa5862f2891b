package app.ui.screens2

import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.party.PartyQueueItem

/**
 * UiLambda's item keys and content types as one class, [kind] being the lambda's place in that
 * file (the form HorizontalSectionsContent and ListItemLambda build): 26/27 the genre chips,
 * 28/29 the mood chips, and so on.
 */
class ItemSelectCallback(private val kind: Int) : (Any?) -> Any {
    // Every lambda of the list gives a value (the content types a fixed string).
    override fun invoke(item: Any?): Any = when (kind) {
        5 -> selectedArtistKey(item as Artist)
        6 -> selectedArtistContentType(item as Artist)
        7 -> partyQueueItemKey(item as PartyQueueItem)
        8 -> partyQueueItemContentType(item as PartyQueueItem)
        12 -> profileRecentTrackKey(item as Track)
        13 -> profileRecentTrackContentType(item as Track)
        14 -> profilePlaylistKey(item as Playlist)
        15 -> profilePlaylistContentType(item as Playlist)
        18 -> queueTrackKey(item as QueueUiItem)
        19 -> queueTrackContentType(item as QueueUiItem)
        20 -> artistListItemKey(item as Artist)
        21 -> artistListItemContentType(item as Artist)
        22 -> searchSkeletonKey(item as Int)
        23 -> searchSkeletonContentType(item as Int)
        24 -> searchTabChipKey(item as String)
        25 -> searchTabChipContentType(item as String)
        26 -> browseGenreChipKey(item as String)
        27 -> browseGenreChipContentType(item as String)
        28 -> browseMoodChipKey(item as String)
        else -> browseMoodChipContentType(item as String)
    } as Any
}
