/*
 * Builds the composable content of the album detail destination. It reads the albumId argument,
 * collects the album, loading, error, like and saved-album flows from the view model, and passes
 * them to AlbumScreen along with action objects for taps, playback, track options and library
 * toggling. One effect keyed on albumId loads or resolves the album, and a second restarts
 * whenever the held album's id or track list changes.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import F4.q_2 as PlayAlbumAction
import app.dispatch2.AppNavigator
import app.dispatch2.RouteNavAction
import app.media.TrackOptionsAction
import app.ui.artist.ActionForwarder
import app.ui.artist.CastAndNavLambda
import app.ui.artist.UiStateHolder
import app.ui.screens.AlbumScreen
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope

/**
 * Returns the content lambda instead of drawing directly, so it runs once per back stack entry; a
 * missing albumId argument becomes the empty string, which the load effect skips.
 */
fun albumDetailScreen(
    viewModel: MainViewModel,
    navigator: AppNavigator,
    selectedTrack: Track?,
    context: Context,
    albumState: State<*>,
    playbackState: UiStateHolder,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    onTrackMenuClick: (Track) -> Unit,
    onShareClick: (Any?) -> Unit,
    onAlbumClick: (Any?) -> Unit,
    onArtistClick: (Any?) -> Unit,
    onPlayClick: (Track) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val albumId = backStackEntry.arguments?.getString("albumId") ?: ""
    val albumDetail = viewModel.albumDetails().album.collectAsState()
    val libLoading by viewModel.albumDetails().isLoading.collectAsState()
    val err by viewModel.albumDetails().error.collectAsState()
    val library = viewModel.library
    val liked by library.likedIds.collectAsState()
    val likedSingles by viewModel.likes().store.singles.collectAsState()
    val likedAlbums by viewModel.likes().store.albums.collectAsState()
    val libraryAlbums = library.savedAlbums.collectAsState()
    // Loads the album unless it is already shown; "single_" ids are resolved to their real album
    LaunchedEffect(albumId) {
        // This is whatever album the view model already holds when the effect starts, which may
        // still belong to a page opened earlier.
        val album = albumDetail.value
        // Work is needed when no usable album is held, a different album is held, or the id is a
        // single, which is re-resolved every time; a blank id never loads. Example: albumId "x"
        // while an album with id "x" and tracks is held does nothing.
        if ((album == null || album.tracks.isEmpty() || album.id != albumId || albumId.startsWith("single_")) && albumId.isNotBlank()) {
            if (albumId.startsWith("single_")) {
                // A single is resolved from the held album's first track, with a mode 0 navigation
                // callback.
                val track = album?.tracks?.firstOrNull()
                if (track != null) {
                    viewModel.resolveSingleAlbum(track, AlbumDetailNavigation(albumId, navigator, 0))
                } else if (album != null && album.title.isNotBlank()) {
                    // With no track to use, the held album's title and artist are searched with a
                    // mode 1 callback instead; a null album or a blank title leads to nothing.
                    viewModel.albumDetails()
                        .searchAlbum(album.title, album.artist, AlbumDetailNavigation(albumId, navigator, 1))
                }
            } else if (!albumId.startsWith("dl_album_") && !albumId.startsWith("album_") && albumId != "saved") {
                // Only ids without the "dl_album_" or "album_" prefix, and other than "saved", are
                // loaded directly by id.
                viewModel.albumDetails().loadAlbum(albumId)
            } else if (album == null || album.tracks.isEmpty() || album.id != albumId) {
                // Prefixed or "saved" ids are never loaded by id; the held album is searched by
                // title and artist only when it exists and has a title.
                if (album != null && album.title.isNotBlank()) {
                    viewModel.albumDetails().searchAlbum(album.title, album.artist, CastAndNavLambda(21))
                }
            }
        }
    }
    LaunchedEffect(albumDetail.value?.id, albumDetail.value?.tracks, AlbumTracksEffect(albumDetail, viewModel))
    val same = albumDetail.value?.run {
        // The album counts as saved when a library album has the same non-blank id, or the same
        // title and artist ignoring case: "Nova" by "the band" matches "nova" by "The Band". A
        // null album gives false.
        libraryAlbums.value.any { libraryAlbum ->
            (id.isNotBlank() && libraryAlbum.id == id) || libraryAlbum.title.equals(
                title,
                true
            ) && libraryAlbum.artist.equals(artist, true)
        }
    } == true
    AlbumScreen(
        albumDetail.value,
        libLoading,
        err,
        viewModel::retryAlbumDetails,
        liked,
        likedSingles,
        likedAlbums,
        selectedTrack?.id,
        RouteNavAction(navigator, 23) as () -> Unit,
        TrackClickAction(
            2,
            albumDetail,
            viewModel
        ),
        TrackPlaybackAction(
            1,
            albumDetail,
            viewModel
        ),
        TrackOptionsAction(
            context,
            viewModel,
            playbackState,
            albumState,
            albumDetail
        ),
        LibraryActionHandler(viewModel, 12) as (Track) -> Unit,
        same,
        LibraryToggleAction(viewModel, scope, libraryAlbums, snackbarHostState, 0),
        ActionForwarder(onTrackMenuClick, 5),
        onShareClick,
        onAlbumClick,
        onArtistClick,
        PlayAlbumAction(onTrackMenuClick, onPlayClick, albumDetail, 7) as () -> Unit
    )
}

/** The album page's effect: once the album (or its tracks) changes, the streams of its first tracks are prepared (the first commit's AlbumTracksCoroutine). */
@Suppress("UNCHECKED_CAST")
internal fun AlbumTracksEffect(album: State<Album?>, viewModel: MainViewModel): suspend CoroutineScope.() -> Unit =
    AlbumTracksCoroutine(album as MutableState<*>, viewModel, null) as suspend CoroutineScope.() -> Unit

/** A track of a list held in [source] (an album or a track list) is tapped: it plays with that list as the queue. */
class TrackClickAction(
    private val kind: Int,
    private val source: State<*>,
    private val viewModel: MainViewModel,
) : (Track) -> Unit {
    override fun invoke(track: Track) {
        // A held album gives its tracks, a list gives only its Track elements, and anything else
        // gives an empty list.
        val tracks = when (val value = source.value) {
            is Album -> value.tracks
            is List<*> -> value.filterIsInstance<Track>()
            else -> emptyList()
        }
        // The list is rebuilt from the current state and deduplicated on every tap before it
        // reaches playTrack.
        viewModel.playTrack(track, com.example.spotifyclone.model.deduplicateTracks(tracks))
    }
}
