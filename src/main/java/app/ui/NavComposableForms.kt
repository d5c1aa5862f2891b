package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.components.ComposeScreens
import com.example.spotifyclone.model.CuratedPlaylist
import com.example.spotifyclone.model.Track

/**
 * The liked-tracks page in the form NavComposable calls it: the back action as the route action
 * object and the more action taking the track's id; handed on to showLikedTracks.
 */
@Composable
fun showLikedTracks(
    tracks: List<Track>,
    likedIds: Set<String>,
    downloadedIds: Set<String>,
    currentTrackId: String?,
    onBack: () -> Any?,
    onTrackClick: (Track) -> Unit,
    onPlayAll: () -> Unit,
    onLikeToggle: (Track) -> Unit,
    onDownload: (Track) -> Unit,
    onAddToPlaylist: (Track) -> Unit,
    onOpenAlbum: (Track) -> Unit,
    onOpenArtist: (Track) -> Unit,
    onMore: (String) -> Unit,
) = app.ui.components.showLikedTracks(
    tracks, likedIds, downloadedIds, currentTrackId, { onBack() }, onTrackClick, onPlayAll, onLikeToggle,
    onDownload, onAddToPlaylist, onOpenAlbum, onOpenArtist, { onMore(it.id) }, currentComposer, 0,
)

/**
 * The genre page (ComposeScreens.LibraryScreen) in the form NavComposable calls it: the current
 * track's id nullable, the track pick as the view model's action object, the more action taking
 * the track's id.
 */
@Composable
fun ComposeScreens.LibraryScreen(
    activeTab: String,
    likedTrackIds: Set<String>,
    currentTrackId: String?,
    onBackClick: () -> Unit,
    onPlaylistSelect: (CuratedPlaylist) -> Unit,
    onTrackSelect: (Track, List<Track>) -> Any?,
    onLikeToggle: (Track) -> Unit,
    onAddToPlaylistClick: (Track) -> Unit,
    onOpenAlbum: (Track) -> Unit,
    onOpenArtist: (Track) -> Unit,
    onMore: (String) -> Unit,
) = LibraryScreen(
    activeTab, likedTrackIds, currentTrackId.orEmpty(), onBackClick, onPlaylistSelect, { t, list -> onTrackSelect(t, list) },
    onLikeToggle, onAddToPlaylistClick, onOpenAlbum, onOpenArtist, { onMore(it.id) },
)
