package app.util

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.content.ContextCompat

/** Static helpers; [checkPermission] is ContextCompat.checkSelfPermission; [getCloseIcon] the close (clear, remove) icon, [settings] the settings icon. */
object CloseIcons {
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    /** [tracks] without repeats (the same song under two ids counts once), in first-seen order. */
    @JvmStatic
    fun distinct(tracks: List<com.example.spotifyclone.model.Track>): List<com.example.spotifyclone.model.Track> =
        com.example.spotifyclone.model.deduplicateTracks(tracks)

    /** [items] without their null entries, in order (FirstItemAction plays from it). */
    @JvmStatic
    fun filterList(items: List<Any?>): List<Any> = items.filterNotNull()

    /** The one-item list of [item] (the QR decode's formats hint). */
    @JvmStatic
    fun listOf(item: Any?): List<Any?> = java.util.Collections.singletonList(item)

    fun getCloseIcon(): ImageVector = Icons.Filled.Close

    fun settings(): ImageVector = Icons.Filled.Settings
}
