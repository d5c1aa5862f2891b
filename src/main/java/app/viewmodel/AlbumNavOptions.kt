package app.viewmodel

import android.net.Uri
import androidx.navigation.NavOptionsBuilder

/**
 * The navigation options for opening another album from an album page (AlbumDetailNavigation):
 * a single copy of the album route on top. Index 19 (mode 0) also takes the current album page
 * [albumId] off the stack, so the new album replaces it; index 20 keeps it below.
 */
class AlbumNavOptions(private val albumId: String, private val index: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
        if (index == 19) {
            options.popUpTo("album_detail/" + Uri.encode(albumId)) { inclusive = true }
        }
    }
}
