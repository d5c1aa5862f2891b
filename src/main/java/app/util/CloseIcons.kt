package app.util

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.content.ContextCompat

/** Static helpers; [checkPermission] is ContextCompat.checkSelfPermission; [getCloseIcon] the close (clear, remove) icon. */
object CloseIcons {
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    /** [tracks] without repeats (the same song under two ids counts once), in first-seen order. */
    @JvmStatic
    fun distinct(tracks: List<com.example.spotifyclone.model.Track>): List<com.example.spotifyclone.model.Track> =
        com.example.spotifyclone.model.deduplicateTracks(tracks)

    fun getCloseIcon(): ImageVector = Icons.Filled.Close
}
