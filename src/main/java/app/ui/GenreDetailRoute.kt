package app.ui

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.dispatch2.AppNavigator
import app.ui.components.ComposeScreens
import app.ui.components.TrackListItem
import app.viewmodel.library
import com.example.spotifyclone.model.Track
import player.playTrack
import viewmodel.MainViewModel

/**
 * Route content of a track list. Kind 1 (`genre_detail/{genreName}`) is the genre page
 * ([ComposeScreens.LibraryScreen] loads its playlists and tracks); kind 0 (`liked_songs`) lists the
 * library's liked tracks.
 */
class GenreDetailRoute(
    val viewModel: MainViewModel,
    val track: Track?,
    val navController: AppNavigator,
    val onTrackAction: (Any?) -> Unit,
    val onArtistClick: (Any?) -> Unit,
    val onAlbumClick: (Any?) -> Unit,
    val onPlaylistClick: (Any?) -> Unit,
    val kind: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val likedIds by viewModel.library.likedIds.collectAsStateWithLifecycle()
        val openAlbum = { t: Track -> t.albumId?.takeIf { it.isNotBlank() }?.let { navController.navigate("album_detail/" + Uri.encode(it)) } }
        val openArtist = { t: Track -> t.artistId?.takeIf { it.isNotBlank() }?.let { navController.navigate("artist_detail/" + Uri.encode(it)) } }
        if (kind != 0) {
            ComposeScreens.LibraryScreen(
                entry.arguments?.getString("genreName").orEmpty(),
                likedIds,
                track?.id.orEmpty(),
                { navController.popBackStack() },
                { playlist -> navController.navigate("playlist_detail/" + Uri.encode(playlist.id)) },
                { t, tracks -> viewModel.playTrack(t, tracks) },
                { t -> viewModel.library.toggleLike(t) },
                { t -> onTrackAction(t) },
                { t -> openAlbum(t) },
                { t -> openArtist(t) },
                { t -> onTrackAction(t) },
            )
        } else {
            val liked by viewModel.library.likedTracks.collectAsStateWithLifecycle()
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(liked, key = { it.id }) { t ->
                    TrackListItem(
                        track = t,
                        isCurrent = t.id == track?.id,
                        isLiked = true,
                        onClick = { viewModel.playTrack(t, liked) },
                        onLikeClick = { viewModel.library.toggleLike(t) },
                        onAddToPlaylistClick = { onTrackAction(t) },
                        onAlbumClick = { openAlbum(t) },
                        onArtistClick = { openArtist(t) },
                        onMoreClick = { onTrackAction(t) },
                    )
                }
            }
        }
    }
}
