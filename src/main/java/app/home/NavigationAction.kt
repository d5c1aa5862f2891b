/*
 * Turns one argument into a navigation step chosen by mode. Modes 0, 1, 2, 5 and 15 configure a
 * NavOptionsBuilder. The other modes cast the argument to a playlist, user name, profile, album
 * id, genre name or gate and navigate to the matching route. Ids go through Uri.encode, so
 * "rock/pop" becomes genre_detail/rock%2Fpop and stays a single path segment.
 */
package app.home

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.ui.artist.ProFeatureGate
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.PublicUserProfile

internal class NavigationAction(
    private val navigator: NavController,
    private val mode: Int,
) : (Any?) -> Unit {
    // Pops back to the start destination keeping its state, with a single top copy restored.
    private fun applyOptions(e: NavOptionsBuilder) {
        e.popUpTo(navigator.graph.findStartDestination().id) {
            saveState = true
        }
        e.launchSingleTop = true
        e.restoreState = true
    }

    private fun playlistRoute(playlist: Playlist) {
        val id = playlist.id
        navigator.navigate("playlist_detail/" + Uri.encode(id))
    }

    override fun invoke(o: Any?) {
        when (mode) {
            // The argument must have the type its mode expects; a different type throws
            // ClassCastException at the cast.
            0, 1, 2, 5, 15 -> applyOptions(o as NavOptionsBuilder)
            6, 7, 8, 13 -> playlistRoute(o as Playlist)
            9 -> {
                val route = o as String
                navigator.navigate("user_profile/" + Uri.encode(route))
            }
            12 -> {
                val profile = o as PublicUserProfile
                val id = profile.username
                navigator.navigate("user_profile/" + Uri.encode(id))
            }
            11, 3, 10 -> {
                val id = o as String
                navigator.navigate("album_detail/" + Uri.encode(id))
            }
            4 -> {
                // The gate is only cast; any value of it leads to the settings route.
                val it = o as ProFeatureGate
                navigator.navigate("settings")
            }
            14 -> {
                val genreName = o as String
                navigator.navigate("genre_detail/" + Uri.encode(genreName))
            }
            else -> playlistRoute(o as Playlist)
        }
        return Unit
    }
}
