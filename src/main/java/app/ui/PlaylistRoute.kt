/*
 * Builds the composable body for the playlist navigation destination. It reads the playlistId
 * argument and collects library, like, download and playback state from the view model, then
 * chooses one playlist to display. The order of choice is the library entry first, then the
 * built-in local-audio or downloads playlists, then the selected playlist or one fetched through
 * loadPlaylist. A spinner shows while that fetch runs with nothing to display, PlaylistScreen
 * renders once a playlist exists, and a fallback screen with a back button covers every other
 * case. Each screen callback forwards to a view model method or a lambda supplied by the caller,
 * and shareTrack sends a track as plain text.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import app.viewmodel.MainViewModel
import app.ui.artist.UiStateHolder
import app.ui.screens.PlaylistScreen
import app.theme.accentColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Contenuto composable della destinazione Playlist del grafo di navigazione.
 */
internal fun playlistRoute(
    viewModel: MainViewModel,
    track: Track?,
    context: Context,
    libraryState: MutableState<Boolean>,
    uiState: UiStateHolder,
    onImportClick: () -> Unit,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    navController: NavHostController,
    onPlayClick: (Playlist) -> Unit,
    onShuffleClick: (Track) -> Unit,
    onDownloadClick: (Track) -> Unit,
    onLikeClick: (Track) -> Unit,
    onMoreClick: (Track) -> Unit,
    isOffline: Boolean,
    isEditable: Boolean,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val playlistId = backStackEntry.arguments?.getString("playlistId")
    val playlists by viewModel.library.playlists.collectAsState()
    val likedTrackIds by viewModel.library.likedIds.collectAsState()
    val downloadedIds by viewModel.downloadCoordinator.getValidTrackIds().collectAsState()
    val downloadingIds by viewModel.downloadCoordinator.getDownloadingTrackIds().collectAsState()
    val downloadedTracks by viewModel.downloadCoordinator.getDownloadedTracks().collectAsState()
    val playingPlaylistId by viewModel.currentPlaylistId.collectAsState()
    val detailPlaylist = remember(playlistId) { mutableStateOf<Playlist?>(null) }
    val isDetailLoading = remember(playlistId) { mutableStateOf(false) }
    LaunchedEffect(playlistId) {
        // Carica il dettaglio solo se la playlist non è già in libreria
        if (playlistId != null && playlists.none { it.id == playlistId }) {
            // The flag is raised before the suspending call so the spinner branch can render
            // meanwhile. The effect is keyed only on playlistId, so the library check uses the
            // list as it was at launch and does not rerun when playlists later changes.
            isDetailLoading.value = true
            // The result lands in state remembered per playlistId, so moving to another id starts
            // again from null. If this returns null, displayedPlaylist stays null and the fallback
            // screen shows.
            detailPlaylist.value = viewModel.loadPlaylist(playlistId)
            isDetailLoading.value = false
        }
    }
    val playlistInLibrary = playlists.find { playlist ->
        (playlist.id == playlistId)
    }
    val selected = viewModel.selectedPlaylistState.value?.takeIf { it.id == (playlistId ?: "") }
    val localPlaylist = playlists.find { playlist -> (playlist.id == "sonora_local_audio") }
    val displayedPlaylist = if (playlistInLibrary == null) {
        // In this branch the id is not in the library, so the placeholder built from title and
        // subtitle alone is what gets displayed for the local-audio id.
        if (playlistId == "sonora_local_audio") {
            localPlaylist
                ?: Playlist("sonora_local_audio", "File locali", "Audio importato dal dispositivo · disponibile offline")
        } else {
            // For ordinary ids the selected playlist wins over the fetched one. selected is
            // non-null only when its id equals playlistId, and a null playlistId is compared as
            // "". The downloads playlist is rebuilt on every recomposition from downloadedTracks:
            // with 3 tracks the subtitle reads "3 brani scaricati · disponibili offline" and the
            // cover comes from the first track, or is "" when the list is empty.
            if (playlistId != "sonora_downloads") selected ?: detailPlaylist.value else {
                val downloads = downloadedTracks
                Playlist(
                    "sonora_downloads", "Brani scaricati",
                    "${downloads.size} brani scaricati · disponibili offline",
                    (downloads.firstOrNull()?.coverUrl ?: ""), trackCount = downloads.size, tracks = downloads,
                )
            }
        }
    } else playlistInLibrary
    // Esiste già in libreria una playlist con lo stesso titolo (senza distinzione di maiuscole)
    val hasCanvasPlaylist = remember(playlists, displayedPlaylist?.title) {
        (displayedPlaylist != null && playlists.any { item -> item.title.equals(displayedPlaylist.title, true) })
    }
    LaunchedEffect(displayedPlaylist?.id, displayedPlaylist?.tracks) {
        // Keyed on both id and tracks, this reruns whenever the displayed track list changes, for
        // example when the synthesized downloads playlist gains a track.
        if (displayedPlaylist != null) {
            viewModel.refreshPlaylistTracks(displayedPlaylist)
        }
    }
    if ((isDetailLoading.value && displayedPlaylist == null)) {
        // The spinner appears only while a fetch is running and no other source has supplied a
        // playlist. If selected already matches, the screen renders at once even while
        // loadPlaylist is still in progress.
        Box(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = accentColor())
        }
    } else if (displayedPlaylist != null) {
        // This is true only for real library entries, never for the two built-in ids. It gates the
        // remove-from-library callback and is also passed to the screen as a flag.
        val isSavedPlaylist = playlistInLibrary != null &&
            displayedPlaylist.id != "sonora_local_audio" &&
            displayedPlaylist.id != "sonora_downloads"
        // Arguments are positional, so their order must match PlaylistScreen's parameter list.
        // Nullable actions receive null where they do not apply: no download for the downloads
        // playlist, and import only for local audio.
        PlaylistScreen(
            displayedPlaylist,
            likedTrackIds,
            downloadedIds,
            downloadingIds,
            track?.id,
            {
                navController.popBackStack()
            }
            ,
            { clickedTrack, index ->
                viewModel.playFromPlaylist(displayedPlaylist, clickedTrack, index)
            }
            ,
            {
                viewModel.shufflePlaylist(displayedPlaylist)
            }
            ,
            { clickedTrack ->
                viewModel.removeTrackFromPlaylist(displayedPlaylist, clickedTrack)
            }
            ,
            { fromIndex, toIndex ->
                viewModel.moveTrackInPlaylist(displayedPlaylist, fromIndex, toIndex)
            }
            ,
            if (displayedPlaylist.id != "sonora_downloads") {
                { clickedTrack: Track ->
                    viewModel.downloadTrack(context, clickedTrack, uiState, libraryState)
                }
            } else null,
            if (displayedPlaylist.id == "sonora_local_audio") onImportClick else null,
            {
                viewModel.library.toggleLike(it)
            }
            ,
            {
                viewModel.addToQueue(it)
            }
            ,
            {
                // Deleting first and then popping leaves the destination whose playlist no longer
                // exists in the library.
                viewModel.deletePlaylist(displayedPlaylist.id)
                navController.popBackStack()
            }
            ,
            { newTitle ->
                viewModel.renamePlaylist(displayedPlaylist, newTitle)
            }
            ,
            {
                onPlayClick(displayedPlaylist)
            }
            ,
            {
                // This queues downloads for every track of the playlist as currently displayed.
                viewModel.downloadTracks(displayedPlaylist.tracks)
            }
            ,
            { sharedTrack ->
                shareTrack(context, sharedTrack)
            }
            ,
            {
                onShuffleClick(it)
            }
            ,
            onDownloadClick,
            onLikeClick,
            onMoreClick,
            if (playlistInLibrary == null && playlistId != "sonora_local_audio" && playlistId != "sonora_downloads") {
                {
                    // Saving is offered only for playlists that are neither in the library nor
                    // built-in. showSnackbar suspends and this click lambda is not a coroutine, so
                    // it is launched in the outer coroutineScope.
                    viewModel.savePlaylistToLibrary(displayedPlaylist)
                    coroutineScope.launch {
                        snackbarHostState.showSnackbar("Playlist salvata in libreria")
                    }
                }
            } else null,
            if (isSavedPlaylist) {
                {
                    viewModel.removeFromLibrary(displayedPlaylist)
                }
            } else null,
            { clickedTrack, targetPlaylist ->
                viewModel.copyTrackToPlaylist(displayedPlaylist, clickedTrack, targetPlaylist)
            }
            ,
            {
                viewModel.playNext(it)
            }
            ,
            isSavedPlaylist,
            hasCanvasPlaylist,
            isOffline,
            (playingPlaylistId == displayedPlaylist.id),
            isEditable,
            {
                // Playback pauses or resumes only when this playlist is already the playing source
                // and a track is loaded. Otherwise the playlist is started through playPlaylist.
                if (playingPlaylistId == displayedPlaylist.id && track != null) {
                    viewModel.togglePlayPause()
                } else {
                    viewModel.playPlaylist(displayedPlaylist)
                }
            }
            ,
            onTogglePublic = { viewModel.togglePlaylistPublic(displayedPlaylist) },
            onResetCover = { viewModel.resetPlaylistCover(displayedPlaylist) },
        )
    } else {
        // This branch is reached when no fetch is running and nothing could be displayed, such as
        // a missing playlistId or a null result from loadPlaylist. The back button is the only way
        // out.
        Box(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    "Caricamento playlist in corso...",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.size(16.dp))
                Button(
                    onClick = { navController.popBackStack() },
                    colors = ButtonDefaults.buttonColors(containerColor = accentColor()),
                ) {
                    Text("Indietro")
                }
            }
        }
    }
}

/** Shares [track] as text ("title - artist") through the system share sheet. */
internal fun shareTrack(context: Context, track: Track) {
    // A plain-text ACTION_SEND intent carries the title and artist joined by " - ".
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, track.title + " - " + track.artist)
    // Wrapping the intent in createChooser shows the system picker on each share rather than
    // reusing a default app.
    context.startActivity(Intent.createChooser(send, "Condividi brano"))
}
