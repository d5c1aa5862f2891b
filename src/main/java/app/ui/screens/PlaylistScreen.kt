@file:JvmName("PlaylistScreenKt")

package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import app.ui.screens2.ImportScreenComposables
import app.ui.screens2.PlayerActionContent
import app.ui.screens2.PlaylistDetailContent
import app.ui.screens2.PlaylistHeader
import app.ui.screens2.PlaylistTrackEntry
import app.ui.screens2.PlaylistTrackRow
import app.ui.screens2.ReorderSelectionEffect
import app.ui.screens2.SortOrder
import app.ui.screens2.SearchTracksLoader
import app.ui.screens2.NavigationBarAction
import app.ui.artist.DevicesSectionContent
import app.ui.artist.PlayerControlsLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import components.SubtitleLine
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Playlist detail: the first commit's header (PlaylistHeader, with its menu), the download, import,
 * remove-from-library and delete row, the first commit's header action row (PlaylistDetailContent:
 * shuffle, play), and the track list (the first commit's PlaylistTrackRow). Deleting, reordering
 * and removing tracks are offered for a playlist of the user's library ([isSaved]), removing also
 * for a downloaded track; the remove library action only when given.
 */
@Composable
fun PlaylistScreen(
    playlist: Playlist,
    likedTrackIds: Set<String>,
    downloadedIds: Set<String>,
    downloadingIds: Set<String>,
    currentTrackId: String?,
    onBack: () -> Unit,
    onTrackClick: (Track, Int) -> Unit,
    onShuffle: () -> Unit,
    onRemoveTrack: (Track) -> Unit,
    onMoveTrack: (Int, Int) -> Unit,
    onDownloadTrack: ((Track) -> Unit)?,
    onImport: (() -> Unit)?,
    onToggleLike: (Track) -> Unit,
    onAddToQueue: (Track) -> Unit,
    onDelete: () -> Unit,
    onRename: (String) -> Unit,
    onPlay: () -> Unit,
    onDownloadAll: () -> Unit,
    onShareTrack: (Track) -> Unit,
    onShuffleClick: (Track) -> Unit,
    onDownloadClick: (Track) -> Unit,
    onLikeClick: (Track) -> Unit,
    onMoreClick: (Track) -> Unit,
    onSaveToLibrary: (() -> Unit)?,
    onRemoveFromLibrary: (() -> Unit)?,
    onCopyToPlaylist: (Track, Playlist) -> Unit,
    onPlayNext: (Track) -> Unit,
    isSaved: Boolean,
    hasCanvas: Boolean,
    isOffline: Boolean,
    isPlayingThis: Boolean,
    isEditable: Boolean,
    onPlayPause: () -> Unit,
    onTogglePublic: (() -> Unit)? = null,
    onResetCover: () -> Unit = {},
) {
    val showRename = remember(playlist.id) { mutableStateOf(false) }
    val showDelete = remember(playlist.id) { mutableStateOf(false) }
    val menuOpen = remember(playlist.id) { mutableStateOf(false) }
    val searchOpen = remember(playlist.id) { mutableStateOf(false) }
    val sortOpen = remember(playlist.id) { mutableStateOf(false) }
    val sortOrder = remember(playlist.id) { mutableStateOf(SortOrder.CUSTOM) }
    val renameText = remember(playlist.id) { mutableStateOf(playlist.title) }
    val tracks = playlist.tracks
    // The rows: the tracks SearchTracksLoader filters and orders by the header's search and sort.
    val searchQuery = remember(playlist.id) { mutableStateOf("") }
    val shownTracks by produceState(tracks, tracks, searchQuery.value, sortOrder.value) { SearchTracksLoader(searchQuery, sortOrder, playlist) }
    // The rows' entries, as the queue keeps its own: an entry keeps its key while its place holds
    // the same track, so a move keeps the dragged row.
    val entries = remember(playlist.id) { mutableStateOf(tracks.mapIndexed { i, t -> PlaylistTrackEntry("${t.id}#$i", t) }) }
    LaunchedEffect(shownTracks) {
        entries.value = shownTracks.mapIndexed { i, t ->
            entries.value.getOrNull(i)?.takeIf { it.track.id == t.id } ?: PlaylistTrackEntry("${t.id}#$i", t)
        }
    }
    val haptic = LocalHapticFeedback.current
    val listState = rememberLazyListState()
    // The entries move at once, then the playlist (while the rows show its own order).
    val inOrder = sortOrder.value == SortOrder.CUSTOM && searchQuery.value.isBlank()
    val reorderState = rememberReorderableLazyListState(listState, onMove = ReorderSelectionEffect(isSaved && inOrder, haptic, { from, to ->
        entries.value = entries.value.toMutableList().apply { add(to, removeAt(from)) }
        onMoveTrack(from, to)
    }, entries))
    // The remove entry hands over the track, or (on the downloads page) its id.
    val removeTrack: (Any?) -> Unit = { t -> (t as? Track ?: tracks.firstOrNull { it.id == t })?.let(onRemoveTrack) }
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        state = listState,
        contentPadding = PaddingValues(bottom = 96.dp),
    ) {
        item(key = "header") {
            // The first commit's header (PlaylistHeader): the cover, the back, search, sort and menu
            // buttons, the title with its edit button (rename), the description, the count and the
            // visibility badge (onTogglePublic). Its menu (PlaylistMenuContent) holds the library
            // entry (onSaveToLibrary, for a playlist outside the library), rename, the cover's
            // picker (onPlay) and reset, "Elimina playlist" (the confirmation below) and an imported
            // Spotify playlist's "Apri su Spotify", which hands over its link as a String (opened);
            // its refresh button hands over the playlist itself.
            val uriHandler = LocalUriHandler.current
            val header = PlaylistHeader(
                playlist, onBack, searchOpen, sortOpen, sortOrder, menuOpen, onSaveToLibrary, isSaved,
                showRename, onPlay, onResetCover, { showDelete.value = true },
                { link -> if (link is String) uriHandler.openUri(link) },
                isSaved, renameText, onTogglePublic,
            )
            header(this)
        }
        if (searchOpen.value) {
            item(key = "search") {
                // The first commit's "Chiudi ricerca", "Cerca nella playlist" and "Cancella testo".
                Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = { searchOpen.value = false; searchQuery.value = "" }, content = PlayerActionContent(26))
                    OutlinedTextField(
                        value = searchQuery.value,
                        onValueChange = { searchQuery.value = it },
                        modifier = Modifier.weight(1f),
                        singleLine = true,
                        leadingIcon = { NavigationBarAction(MaterialTheme.colorScheme.onSurfaceVariant.value.toLong(), 1).invoke(currentComposer, 0) },
                        trailingIcon = if (searchQuery.value.isEmpty()) null else {
                            { IconButton(onClick = { searchQuery.value = "" }, content = PlayerActionContent(27)) }
                        },
                        shape = RoundedCornerShape(12.dp),
                    )
                }
            }
        }
        item(key = "actions") {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                if (!isOffline && tracks.isNotEmpty()) {
                    // The first commit's playlist button (PlayerControlsLambda 4): a spinner while a track downloads, a done mark once all are.
                    IconButton(onClick = onDownloadAll) { PlayerControlsLambda(4, tracks.any { it.id in downloadingIds }, tracks.all { it.id in downloadedIds }).invoke(currentComposer, 0) }
                }
                if (onImport != null) {
                    TextButton(onClick = onImport, content = ImportScreenComposables.addAudioFileButton)
                }
                if (onRemoveFromLibrary != null && isSaved) {
                    IconButton(onClick = onRemoveFromLibrary) {
                        Icon(Icons.Filled.CheckCircle, contentDescription = "Rimuovi dalla libreria", tint = MaterialTheme.colorScheme.primary)
                    }
                }
            }
            // The first commit's header action row: shuffle (q_2 kind 19, to onShuffle) and the play
            // button, which toggles while this playlist plays (editable and showActions) and
            // otherwise plays its tracks from the first (onSave with index 0). The page has no
            // like-all or save button here (save/remove sit in the top bar): those slots are null.
            val actions = remember(playlist, tracks, isPlayingThis, currentTrackId, likedTrackIds, isSaved, onPlayPause, onShuffle, onTrackClick) {
                PlaylistDetailContent(
                    isPlayingThis, true, tracks, onPlayPause, currentTrackId ?: "",
                    { _, _ -> onPlayPause() }, { track, _ -> onTrackClick(track, 0) },
                    playlist, null, null, isSaved, false, null, onShuffle, emptySet(), likedTrackIds,
                )
            }
            actions(this)
        }
        if (tracks.isEmpty()) {
            item(key = "empty") {
                Text(
                    text = "Questa playlist è vuota",
                    modifier = Modifier.fillMaxWidth().padding(32.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // The first commit's rows (PlaylistTrackRow, each in its ReorderableItem, drawn by
        // TrackReorderItem through PlayerScreens.TrackRow), its slots filled by what each does: a
        // tap plays the track in the list (its (Track, List) slot), share, add to playlist (the
        // options sheet, onShuffleClick), like, queue, download, and the remove entry (its click
        // slot: the track, or on the downloads page its id, which the page's removal takes alike).
        // The drag handles of a library playlist move tracks (ReorderSelectionEffect).
        val rows = PlaylistTrackRow(
            entries.value, downloadedIds, playlist, removeTrack, removeTrack, reorderState, likedTrackIds,
            currentTrackId, isPlayingThis, onToggleLike, onAddToQueue, onDownloadTrack ?: {}, isSaved, haptic,
            { track, list -> onTrackClick(track, list.indexOf(track)) }, tracks, onShareTrack, onShuffleClick,
        )
        items(entries.value.size, key = { entries.value[it].key }) { index -> rows(this, index) }
    }
    if (sortOpen.value) {
        // "Ordina": a row per order (DevicesSectionContent 4, which closes it) and "Chiudi".
        @Suppress("UNCHECKED_CAST")
        AlertDialog(
            onDismissRequest = { sortOpen.value = false },
            title = PlayerActionContent(25),
            text = { DevicesSectionContent(sortOrder as MutableState<Any?>, sortOpen as MutableState<Any?>, 4).invoke(currentComposer, 0) },
            confirmButton = { DevicesSectionContent(sortOpen as MutableState<Any?>, remember { mutableStateOf<Any?>(false) }, 5).invoke(currentComposer, 0) },
        )
    }
    if (showRename.value) {
        RenameDialog(playlist.title, onDismiss = { showRename.value = false }, onConfirm = { name ->
            showRename.value = false
            onRename(name)
        })
    }
    if (showDelete.value) {
        AlertDialog(
            onDismissRequest = { showDelete.value = false },
            title = { Text("Elimina playlist") },
            text = { Text("Eliminare \"${playlist.title}\"?") },
            confirmButton = { TextButton(onClick = { showDelete.value = false; onDelete() }, content = ImportScreenComposables.deleteButton) },
            dismissButton = { TextButton(onClick = { showDelete.value = false }, content = ImportScreenComposables.cancelDeleteButton) },
        )
    }
}

@Composable
private fun RenameDialog(current: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    val name = remember { mutableStateOf(current) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = PlayerActionContent(23),
        text = {
            OutlinedTextField(value = name.value, onValueChange = { name.value = it }, label = PlayerActionContent(24), singleLine = true, shape = RoundedCornerShape(12.dp))
        },
        // The name goes as typed: the rename trims it and answers a blank one with its own message.
        confirmButton = {
            TextButton(onClick = { onConfirm(name.value) }, content = ImportScreenComposables.saveButton)
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ImportScreenComposables.cancelDeleteButton) },
    )
}

/**
 * [PlaylistScreen] for the Java caller, which passes the Composer and a single changed word;
 * the screen is run with that Composer.
 */
@JvmName("PlaylistScreen")
fun playlistScreenWithComposer(
    playlist: Playlist,
    likedTrackIds: Set<String>,
    downloadedIds: Set<String>,
    downloadingIds: Set<String>,
    currentTrackId: String?,
    onBack: () -> Unit,
    onTrackClick: (Track, Int) -> Unit,
    onShuffle: () -> Unit,
    onRemoveTrack: (Track) -> Unit,
    onMoveTrack: (Int, Int) -> Unit,
    onDownloadTrack: ((Track) -> Unit)?,
    onImport: (() -> Unit)?,
    onToggleLike: (Track) -> Unit,
    onAddToQueue: (Track) -> Unit,
    onDelete: () -> Unit,
    onRename: (String) -> Unit,
    onPlay: () -> Unit,
    onDownloadAll: () -> Unit,
    onShareTrack: (Track) -> Unit,
    onShuffleClick: (Track) -> Unit,
    onDownloadClick: (Track) -> Unit,
    onLikeClick: (Track) -> Unit,
    onMoreClick: (Track) -> Unit,
    onSaveToLibrary: (() -> Unit)?,
    onRemoveFromLibrary: (() -> Unit)?,
    onCopyToPlaylist: (Track, Playlist) -> Unit,
    onPlayNext: (Track) -> Unit,
    isSaved: Boolean,
    hasCanvas: Boolean,
    isOffline: Boolean,
    isPlayingThis: Boolean,
    isEditable: Boolean,
    onPlayPause: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    app.ui.screens.runWith(composer) {
        PlaylistScreen(
            playlist, likedTrackIds, downloadedIds, downloadingIds, currentTrackId, onBack, onTrackClick,
            onShuffle, onRemoveTrack, onMoveTrack, onDownloadTrack, onImport, onToggleLike, onAddToQueue,
            onDelete, onRename, onPlay, onDownloadAll, onShareTrack, onShuffleClick, onDownloadClick,
            onLikeClick, onMoreClick, onSaveToLibrary, onRemoveFromLibrary, onCopyToPlaylist, onPlayNext,
            isSaved, hasCanvas, isOffline, isPlayingThis, isEditable, onPlayPause,
        )
    }
}

/** Closes the sort sheet (or any sheet whose visibility the state holds). */
fun setDismissState(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

@JvmName("setFlag")
fun setPlaylistFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
