package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.displayCoverUrl

/**
 * The daily mixes' row items (PartyListContent 0), keyed as ItemKeyProvider 18 and 19: a tile per
 * mix that opens it. [selectionState] holds the ids of the playlists in the library (marked as
 * saved); when not [enabled] (offline) a mix with no track stored on the device is dimmed.
 */
class PlaylistCarouselItems(
    private val playlists: List<Playlist>,
    private val enabled: Boolean,
    private val onPlaylistClick: (Playlist) -> Unit,
    private val viewModel: MainViewModel,
    private val selectionState: MutableState<*>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(playlists, key = ItemKeyProvider(18), contentType = ItemKeyProvider(19)) { mix ->
            val saved = (selectionState.value as? Set<*>)?.contains(mix.id) == true
            val dimmed = !enabled && mix.tracks.none { viewModel.storedStreamUrl(it) != null }
            PlaylistTile(
                mix.title, mix.description.ifBlank { "${mix.tracks.size} brani" },
                mix.coverUrl.ifBlank { mix.tracks.firstOrNull()?.displayCoverUrl }, saved, dimmed,
            ) { onPlaylistClick(mix) }
        }
    }
}
