package app.ui.screens2

import com.example.spotifyclone.model.CuratedPlaylist
import kotlinx.coroutines.CoroutineScope
import app.viewmodel.MainViewModel

/**
 * Hands the curated playlist's id and source to the view model's playlist repository.
 */
class SavePlaylistEffect(
    val viewModel: MainViewModel,
    val playlist: CuratedPlaylist
) : suspend (CoroutineScope) -> Unit {

    /** The form the card's remember block builds, with the (unused) continuation of a suspend lambda. */
    constructor(viewModel: MainViewModel, playlist: CuratedPlaylist, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, playlist)

    override suspend fun `invoke`(scope: CoroutineScope) {
        val id = playlist.id
        val source = playlist.source
        // The id and source are read from the playlist each time the effect runs.
        viewModel.playlistRepository().savePlaylist(id, source)
    }
}
