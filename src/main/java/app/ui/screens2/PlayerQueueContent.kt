/*
 * Fills the enclosing box with a LazyColumn that has 16 dp side padding and bottom content
 * padding. Every parameter is passed unchanged, in the same order, to homeLazyColumnItems, which
 * builds the items. Nothing is remembered here: all state holders and callbacks are created and
 * owned by the caller, so changes to them only show up through recomposition of this function.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.LocalAppDimens
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track

// Content of the pull-to-refresh box: a padded list whose items are built by homeLazyColumnItems.
@Composable
private fun BoxScope.HomeLazyColumnContent(
    renderer: () -> Unit,
    requestPermission: String,
    viewModel: () -> Unit,
    codeInput: MutableState<*>,
    container: () -> Unit,
    subtitle: String,
    rootView: () -> Unit,
    onRetry: () -> Unit,
    headerState: MutableState<*>,
    onTrackClick: (Any?) -> Unit,
    currentTrack: Track?,
    tracks: List<*>,
    isPlaying: Boolean,
    title: String,
    menuState: MutableState<*>,
    onMenuDismiss: () -> Unit,
    onAlbumClick: (Any?) -> Unit,
    onArtistClick: (Any?) -> Unit,
    sheetState: MutableState<*>,
    dialogState: MutableState<*>,
    onPlaylistClick: (Any?) -> Unit,
    onShare: (Any?) -> Unit,
    vm: MainViewModel?,
    onDelete: (Any?) -> Unit,
    selectionState: MutableState<*>,
    renameState: MutableState<*>,
    deleteState: MutableState<*>,
    albums: List<*>,
    onDownload: (Any?) -> Unit,
    artists: List<*>,
    sortState: MutableState<*>,
    filterState: MutableState<*>,
    searchState: MutableState<*>,
    scrollState: MutableState<*>,
    context: Context,
    shareState: MutableState<*>,
    playlists: List<*>,
    editState: MutableState<*>,
    confirmState: MutableState<*>,
) {
    // The bottom padding is read from the LocalAppDimens composition local, so it follows whatever
    // value the enclosing tree provides.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        contentPadding = PaddingValues(bottom = LocalAppDimens.current)
    ) {
        // The arguments are positional. Many of them share a type, such as MutableState<*> or
        // (Any?) -> Unit, so a swapped pair would still compile but would wire the wrong state or
        // callback. Any change to homeLazyColumnItems' parameter order must be repeated here
        // exactly.
        homeLazyColumnItems(
            renderer, requestPermission, viewModel, codeInput, container, subtitle, rootView, onRetry,
            headerState, onTrackClick, currentTrack, tracks, isPlaying, title, menuState, onMenuDismiss,
            onAlbumClick, onArtistClick, sheetState, dialogState, onPlaylistClick, onShare, vm, onDelete,
            selectionState, renameState, deleteState, albums, onDownload, artists, sortState, filterState,
            searchState, scrollState, context, shareState, playlists, editState, confirmState
        )
    }
}
