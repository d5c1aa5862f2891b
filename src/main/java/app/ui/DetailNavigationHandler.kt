/*
 * Opens the detail screen for a tapped item. The constructor's kind decides how the untyped
 * argument is cast, which selection the view model stores and which route is built. Each branch
 * stores the selection before calling navigate, so the detail screen can read it when it opens.
 * The id is URI-encoded as the route's last segment, and an argument of the wrong type for the
 * kind throws ClassCastException.
 */
package app.ui

import android.net.Uri
import androidx.navigation.NavHostController
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import viewmodel.MainViewModel

class DetailNavigationHandler(
    private val viewModel: MainViewModel,
    private val navigator: NavHostController,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kinds 0 and 2 both treat the item as an artist.
            0, 2 -> {
                val artist = p1 as Artist
                viewModel.searchViewModel.selectArtist(artist)
                navigator.navigate("artist_detail/" + Uri.encode(artist.id))
            }
            1 -> {
                val album = p1 as Album
                viewModel.rememberAlbum(album)
                viewModel.searchViewModel.selectAlbum(album)
                // Albums without an id get one derived from title and artist
                val fallbackId =
                    if (album.id.isBlank()) {
                        "album_" + album.title.hashCode() + "_" + album.artist.hashCode()
                    } else {
                        album.id
                    }
                // For example, a blank id with a title hash of -12 and an artist hash of 7 gives
                // album_detail/album_-12_7, so the same blank-id album always maps to the same
                // route.
                navigator.navigate("album_detail/" + Uri.encode(fallbackId))
            }
            3 -> {
                val album = p1 as Album
                viewModel.rememberAlbum(album)
                viewModel.searchViewModel.selectAlbum(album)
                // Kind 3 sends every album with a blank id to the single route album_detail/saved
                // instead of deriving an id.
                navigator.navigate("album_detail/" + Uri.encode(if (album.id.isBlank()) "saved" else album.id))
            }
            4 -> {
                val playlist = p1 as Playlist
                // Playlists go straight into the view model's selected-playlist state, not through
                // the search view model.
                viewModel.selectedPlaylistState.value = playlist
                navigator.navigate("playlist_detail/" + Uri.encode(playlist.id))
            }
            else -> {
                // Any other kind treats the item as an album and uses its id unchanged, blank or
                // not.
                val album = p1 as Album
                viewModel.rememberAlbum(album)
                viewModel.searchViewModel.selectAlbum(album)
                navigator.navigate("album_detail/" + Uri.encode(album.id))
            }
        }
    }
}
