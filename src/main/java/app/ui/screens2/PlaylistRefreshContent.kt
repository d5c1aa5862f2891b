/*
 * Fills a box with a full-size, themed lazy list of library content and, above it, a dropdown menu
 * for a single playlist. LibraryListContent builds the list body from most of the constructor
 * values. showHeader, onMenuAction, onShare, onConfirm and onCancel go only to
 * LibraryPlaylistMenu. selectedPlaylist links the two parts: while it holds a playlist, the menu
 * is shown for it, and dismissing the menu sets it back to null. The class implements the
 * BoxScope-receiving function type so an instance can be passed directly as box content, but the
 * scope argument is not used.
 */
package app.ui.screens2

import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.home.LocalBottomInset
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile

class PlaylistRefreshContent(
    val refreshing: Boolean,
    val onRefresh: () -> Unit,
    val userProfile: UserProfile,
    val onOpenPlaylist: () -> Unit,
    val onRetry: () -> Unit,
    val tracks: List<Any>,
    val lazyListState: MutableState<String>,
    val preferences: SharedPreferences,
    val query: String,
    val filters: List<Track>,
    val sortMode: Int,
    val onSort: () -> Unit,
    val playlist: Playlist,
    val onEdit: () -> Unit,
    val onDelete: () -> Unit,
    val items: List<Pair<Playlist?, String>>,
    val selectedIds: List<Any>,
    val onSelect: (String?) -> Unit,
    val playlists: List<Any>,
    val onTrackMove: (Playlist?) -> Unit,
    val history: List<Any>,
    val onItemClick: (Any?) -> Unit,
    val loading: MutableState<Boolean>,
    val error: MutableState<String>,
    val hasMore: MutableState<String>,
    val results: List<Any>,
    val searchText: MutableState<Boolean>,
    val selectedPlaylist: MutableState<Playlist?>,
    val onMenuAction: (Playlist?) -> Unit,
    val onShare: (Playlist?) -> Unit,
    val showHeader: Boolean,
    val onConfirm: (Playlist?) -> Unit,
    val onCancel: (Playlist?) -> Unit,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The bottom content padding comes from LocalBottomInset, so the last items can scroll
        // above the inset supplied through that composition local.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(fraction = 1f)
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RectangleShape,
                )
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(bottom = LocalBottomInset.current),
            content = remember(
                refreshing, onRefresh, userProfile, onOpenPlaylist, onRetry, tracks, lazyListState, preferences,
                query, filters, sortMode, onSort, playlist, onEdit, onDelete, items, selectedIds, onSelect,
                playlists, onTrackMove, history, onItemClick, results,
            ) {
                // The content lambda is remembered against the listed parameters, so it is rebuilt
                // only when one of those keys changes between recompositions.
                LibraryListContent(
                    refreshing, query, filters, items, selectedIds, playlists, history, tracks, lazyListState,
                    onRefresh, userProfile, onOpenPlaylist, onRetry, loading, preferences, error, hasMore, results,
                    searchText, sortMode, onSort, playlist, onEdit, onDelete, onSelect, onTrackMove,
                    selectedPlaylist, onItemClick,
                )
            },
        )
        // Menu for the selected playlist; dismissing it clears the selection.
        val value = selectedPlaylist.value
        // The menu is composed only while a playlist is selected and always opens expanded.
        // Closing it works by clearing the selection rather than by toggling expanded.
        if (value != null) {
            DropdownMenu(
                expanded = true,
                onDismissRequest = remember {
                    {
                        // Setting null removes the menu on the next recomposition, because the
                        // enclosing null check no longer passes.
                        selectedPlaylist.value = null
                    }
                },
                modifier = Modifier.background(
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    shape = RectangleShape,
                ),
                content = LibraryPlaylistMenu(
                    onTrackMove, value, onMenuAction, onShare, showHeader, onConfirm, onCancel, selectedPlaylist,
                ),
            )
        }
    }
}
