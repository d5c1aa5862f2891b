package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.components.ComposeScreens
import app.ui.components.loadLibraryContent
import app.ui.screens2.CuratedToPlaylistAction
import app.ui.screens2.HomeLazyContent
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.CuratedPlaylist
import com.example.spotifyclone.model.Track
import navigation.LocalBottomContentPadding

/**
 * The liked-tracks page in the form NavComposable calls it: the back action as the route action
 * object; the graph's artist and album actions (DetailNavigationHandler 0 and 1, which
 * NavComposable hands on as track actions) take the track's Artist and Album. Handed on to
 * showLikedTracks.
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
    onTrackOptions: (Track) -> Unit,
    onArtistClick: (Track) -> Unit,
    onAlbumClick: (Track) -> Unit,
    onPlaylistClick: (String) -> Unit,
) = app.ui.components.showLikedTracks(
    tracks, likedIds, downloadedIds, currentTrackId, { onBack() }, onTrackClick, onPlayAll, onLikeToggle, onDownload, onTrackOptions,
    { t -> onArtistClick.open(Artist(t.artistId?.takeIf { it.isNotBlank() } ?: t.artist, t.artist)) },
    { t -> onAlbumClick.open(Album(t.albumId.orEmpty(), t.album, t.artist, t.coverUrl)) },
    { onPlaylistClick(it.id) }, currentComposer, 0,
)

@Suppress("UNCHECKED_CAST")
private fun ((Track) -> Unit).open(item: Any) = (this as (Any?) -> Unit)(item)

/**
 * The genre page in the form NavComposable calls it: the genre's curated playlists and songs
 * (loadLibraryContent) in a LazyColumn of the first commit's genre feed, screens2.HomeLazyContent.
 * A playlist opens as a Playlist (CuratedToPlaylistAction); a song's tap, its play button and the
 * header's play play it within the genre's songs; its heart likes it; its add and more buttons
 * open its options, which lead to its artist and album (the graph's actions are not drawn here).
 */
@Composable
fun ComposeScreens.LibraryScreen(
    activeTab: String,
    likedTrackIds: Set<String>,
    currentTrackId: String?,
    onBackClick: () -> Any?,
    onPlaylistSelect: (CuratedPlaylist) -> Unit,
    onTrackSelect: (Track, List<Track>) -> Any?,
    onLikeToggle: (Track) -> Unit,
    onTrackOptions: (Track) -> Unit,
    @Suppress("UNUSED_PARAMETER") onArtistClick: (Track) -> Unit,
    @Suppress("UNUSED_PARAMETER") onAlbumClick: (Track) -> Unit,
    @Suppress("UNUSED_PARAMETER") onPlaylistClick: (String) -> Unit,
) {
    val playlists = remember(activeTab) { mutableStateOf(emptyList<CuratedPlaylist>()) }
    val tracks = remember(activeTab) { mutableStateOf(emptyList<Track>()) }
    val isLoading = remember(activeTab) { mutableStateOf(true) }
    LaunchedEffect(activeTab) {
        val (loadedPlaylists, loadedTracks) = loadLibraryContent(activeTab)
        playlists.value = loadedPlaylists
        tracks.value = loadedTracks
        isLoading.value = false
    }
    val play: (Track) -> Unit = { t -> onTrackSelect(t, tracks.value) }
    LazyColumn(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding(),
        contentPadding = PaddingValues(bottom = LocalBottomContentPadding.current),
        content = HomeLazyContent(
            { onBackClick() }, activeTab, tracks, { id, _ -> tracks.value.firstOrNull { it.id == id }?.let(play) }, isLoading, playlists,
            { playlist -> CuratedToPlaylistAction(onPlaylistSelect, playlist, 1).invoke() },
            currentTrackId, likedTrackIds, play, onTrackOptions, onLikeToggle, onTrackOptions, play,
        ),
    )
}
