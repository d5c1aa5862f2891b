/*
 * Handles a track click by kind. Kind 2 opens the artist detail screen, while every other kind
 * runs the view model's track action with a kind-specific navigation callback. Each branch prefers
 * the currently playing track over the captured one.
 */
package app.home

import android.net.Uri
import app.dispatch2.AppNavigator
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.DeezerApiService

class TrackClickAction(
    private val viewModel: MainViewModel,
    private val track: Track,
    private val navigator: AppNavigator,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.runTrackAction(viewModel.currentTrack.value ?: track, NavigationCallback(navigator, 3))
            1 -> viewModel.runTrackAction(viewModel.currentTrack.value ?: track, NavigationCallback(navigator, 10))
            2 -> {
                val selected = viewModel.currentTrack.value ?: track
                val displayArtist = DeezerApiService.cleanArtistName(selected.artist)
                // A missing or blank artist id falls back to the cleaned name. For example, no id
                // and a cleaned name of Blue Sky give the route artist_detail/Blue%20Sky after
                // Uri.encode.
                val directArtistId = selected.artistId?.takeIf { it.isNotBlank() } ?: displayArtist
                // If both are blank, nothing is set and no navigation happens.
                if (directArtistId.isNotBlank()) {
                    viewModel.artistDetail().setArtist(Artist(directArtistId, displayArtist))
                    navigator.navigate("artist_detail/" + Uri.encode(directArtistId))
                }
            }
            else -> viewModel.runTrackAction(viewModel.currentTrack.value ?: track, NavigationCallback(navigator, 11))
        }
    }
}
