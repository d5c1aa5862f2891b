// PlaylistItemContent in the form LazyRowBuilder's rows call it (one playlist, named arguments): the class's mode 0 drawn for that playlist.
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Playlist

/** The rows are Playlists, so both of LazyRowBuilder's variants draw mode 0; the selected id is the open menu's. */
@Composable
fun LazyItemScope.PlaylistItemContent(
    playlist: Playlist,
    viewModel: MainViewModel,
    isEnabled: Boolean,
    onPlaylistClick: (Playlist) -> Unit,
    openModalPlaylistId: MutableState<Int?>,
) {
    val selectedId = remember(openModalPlaylistId.value) { mutableStateOf(openModalPlaylistId.value?.toString().orEmpty()) }
    PlaylistItemContent(listOf(playlist), isEnabled, { onPlaylistClick(it as Playlist) }, viewModel, selectedId)
        .invoke(this, 0, currentComposer, 0)
}
