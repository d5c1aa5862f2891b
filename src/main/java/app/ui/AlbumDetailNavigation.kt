/*
 * Navigates to the album detail route for a resolved id, but ignores the page's own id and any
 * other "single_" id; mode picks the navigation options.
 */
package app.ui

import android.net.Uri
import app.dispatch2.AppNavigator
import app.dispatch2.navigate
import app.viewmodel.AlbumNavOptions

// mode selects which navigation options are used for the album route
class AlbumDetailNavigation(
    private val albumId: String,
    private val navigator: AppNavigator,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(targetId: String) {
        if (targetId == albumId || targetId.startsWith("single_")) return
        // Encoding keeps a "/" or other reserved character in the id from splitting the route
        // path.
        val encoded = Uri.encode(targetId)
        val route = "album_detail/" + encoded
        val options = when (mode) {
            0 -> AlbumNavOptions(albumId, 19)
            else -> AlbumNavOptions(albumId, 20)
        }
        navigator.navigate(options, route)
    }
}
