/*
 * Supplies the queue-placement icon from the Material icon set and a bridge that draws
 * PlaybackListScreen inside a composer handed over by hand, turning the untyped function arguments
 * into the typed lambdas the screen takes.
 */
package s0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.ui.graphics.vector.ImageVector

/** Obfuscated merged icon class: n() is the queue-placement icon of the play-next menu rows. */
object a_2 {
    /**
     * The auto-mirrored variant flips horizontally in right-to-left layouts.
     */
    @JvmStatic fun n(): ImageVector = Icons.AutoMirrored.Filled.PlaylistAdd

    /** The list screen of AlbumPlaybackLambda's kind 3 (app.ui.screens2.PlaybackListScreen), run in [composer]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun a(
        items: List<*>, primaryItems: List<*>, secondaryItems: List<*>, tertiaryItems: List<*>, active: Boolean, expanded: Boolean,
        title: String?, subtitle: String?, onItemClick: Function1<*, *>, onBack: Function0<*>, onItemLongClick: Function1<*, *>,
        onEvent: Function3<*, *, *, *>, onItemAction: Function1<*, *>, onResult: Function2<*, *, *>, onSelect: Function1<*, *>,
        onRemove: Function1<*, *>, onPlay: Function0<*>, onShuffle: Function0<*>, onClose: Function0<*>, modifier: androidx.compose.ui.Modifier?,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = app.ui.screens.runWith(composer) {
        // Each callback is wrapped in a fresh lambda that casts the untyped function and forwards
        // its argument, and a null modifier falls back to the empty Modifier.
        app.ui.screens2.PlaybackListScreen(
            items, primaryItems, secondaryItems, tertiaryItems, active, title, subtitle,
            { (onItemClick as (Any?) -> Any?)(it) }, { onBack() }, { (onItemLongClick as (Any?) -> Any?)(it) },
            { onPlay() }, { onShuffle() }, { onClose() }, modifier ?: androidx.compose.ui.Modifier,
        )
    }
}
