package app.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.search.SearchViewModel
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import viewmodel.MainViewModel

// The actions and effects of the artist_detail/{artistId} route (NavRouteBuilder's artist branch).

/** The artist page's state: the catalog's artist flows. */
internal val MainViewModel.artistDetails: SearchViewModel get() = searchViewModel
internal val SearchViewModel.artist get() = artistDetail
internal val SearchViewModel.topTracks get() = artistTracks
internal val SearchViewModel.releases get() = artistAlbums
internal val SearchViewModel.fanPicks get() = artistSingles

/** The route's load: the first commit's artistAddCoroutine for the route's id (unless the page shows that artist already). */
@Suppress("UNCHECKED_CAST")
fun ArtistLoadEffect(
    artistId: String,
    viewModel: MainViewModel,
    artistState: State<*>,
    unused: Any?,
): suspend CoroutineScope.() -> Unit = { artistAddCoroutine(artistId, viewModel, artistState as MutableState<Artist?>) }

/** Once the top tracks are in, their first streams are prepared: the first commit's TracksUpdateCoroutine. */
fun TopTracksEffect(topTracksState: State<*>, viewModel: MainViewModel, unused: Any?): Any =
    TracksUpdateCoroutine(topTracksState as MutableState<*>, viewModel, null)

/** Kind 5: back from the page. */
class NavControllerAction(val navController: NavController, val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

/** Kind 2: plays the whole list of the state from its first track. */
class ListStateAction(val kind: Int, val source: State<*>, val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val tracks = source.value as List<Track>? ?: return
        if (tracks.isNotEmpty()) viewModel.playTrack(tracks.first(), tracks)
    }
}

/** Kind 5: opens another artist's page (the catalog starts its load at once). */
class ViewModelNavAction(val viewModel: MainViewModel, val navController: NavController, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val artist = item as? Artist ?: return
        viewModel.artistDetails.selectArtist(artist)
        navController.navigate("artist_detail/" + Uri.encode(artist.id.ifBlank { artist.name }))
    }
}
