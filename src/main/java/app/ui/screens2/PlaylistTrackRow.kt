/*
 * Builds one track row of a reorderable list from the row's index into entries. It picks a click
 * action by playlist id and wraps the row in ReorderableItem under the entry's key. The track,
 * like and download sets, playback state and all callbacks are passed on to
 * PlaylistTrackRowContent.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * Item content of the playlist track list: wraps the row of the entry at the given index in a
 * [ReorderableItem] keyed by the entry's key.
 */
class PlaylistTrackRow(
    val entries: List<PlaylistTrackEntry>,
    val downloadedIds: Set<String>,
    val playlist: Playlist,
    val onDownloadedTrackClick: (Track) -> Unit,
    val onTrackClick: (Track) -> Unit,
    val reorderState: ReorderableLazyListState,
    val likedIds: Set<String>,
    val currentTrackId: String?,
    val isPlaying: Boolean,
    val onToggleLike: (Track) -> Unit,
    val onAddToQueue: (Track) -> Unit,
    val onDownload: (Track) -> Unit,
    val isEditing: Boolean,
    val hapticFeedback: HapticFeedback,
    val onMove: (Track, List<Track>) -> Unit,
    val userPlaylists: List<Track>,
    val onAddToPlaylist: (Track) -> Unit,
    val onRemoveFromPlaylist: (Track) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within entries; an index past the end throws.
        val entry = entries[index]
        val track = entry.track
        val downloaded = track.id in downloadedIds
        // Tracks of the downloads playlist get their own click handling.
        val onClick = if (playlist.id == "sonora_downloads") {
            // Keyed on both callbacks and the track, so the click lambda is rebuilt when any of
            // them changes and reused otherwise.
            remember(onDownloadedTrackClick, onTrackClick, track) {
                TrackActionLambda(onDownloadedTrackClick, onTrackClick, track, 1)
            } as () -> Unit
        } else {
            // Other playlists only need onTrackClick, so only it and the track key the cached
            // lambda.
            remember(onTrackClick, track) {
                CallbackLambda(onTrackClick, track, 12)
            } as () -> Unit
        }
        // ReorderableItem is called with the lazy item scope as its receiver, which with(scope)
        // supplies.
        with(scope) {
            // The row content gets both the resolved onClick and the raw click callbacks.
            ReorderableItem(
                reorderState,
                entry.key,
                content = PlaylistTrackRowContent(
                    likedIds,
                    track,
                    currentTrackId,
                    isPlaying,
                    playlist,
                    downloaded,
                    onDownloadedTrackClick,
                    onTrackClick,
                    onToggleLike,
                    onAddToQueue,
                    onDownload,
                    isEditing,
                    hapticFeedback,
                    onMove,
                    userPlaylists,
                    onAddToPlaylist,
                    onRemoveFromPlaylist,
                    onClick
                )
            )
        }
    }
}
