/*
 * Toggles an album or an artist in the user's library and reports the change in a snackbar. The
 * membership check runs on the library state before the toggle, so the message describes what the
 * toggle did.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// mode 0 toggles a saved album, any other mode toggles a followed artist
class LibraryToggleAction(
    private val viewModel: MainViewModel,
    private val scope: CoroutineScope,
    private val libraryState: State<List<Any>>,
    private val snackbarHostState: SnackbarHostState,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (mode) {
            0 -> {
                // In mode 0 the item and each library entry checked must be an Album, or the casts
                // throw ClassCastException.
                val album = item as Album
                val saved = libraryState.value.any { the ->
                    val libraryAlbum = the as Album
                    (album.id.isNotBlank() && libraryAlbum.id == album.id) ||
                        (libraryAlbum.title.equals(album.title, true) && libraryAlbum.artist.equals(album.artist, true))
                }
                viewModel.library.toggleSavedAlbum(album)
                // The snackbar is shown in a coroutine because showSnackbar suspends until the
                // snackbar is dismissed.
                scope.launch {
                    snackbarHostState.showSnackbar(if (saved) "Album rimosso dalla Libreria" else "Album salvato nella Libreria")
                }
            }

            else -> {
                val artist = item as Artist
                // Artists match by a non-blank id or by name alone, ignoring case, so two artists
                // with the same name count as one.
                val followed = libraryState.value.any { the ->
                    val followedArtist = the as Artist
                    (artist.id.isNotBlank() && followedArtist.id == artist.id) || (followedArtist.name.equals(artist.name, true))
                }
                viewModel.library.toggleFollowedArtist(artist)
                scope.launch {
                    snackbarHostState.showSnackbar(if (followed) "Artista rimosso dalla Libreria" else "Artista seguito nella Libreria")
                }
            }
        }
    }
}
