package app.ui.artist

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.AuroraColors
import v0.Raw

// What PlayerControlsLambda names in its own package: the play/pause and download icons, the idle
// icons' colour, the scheme's onSurfaceVariant as `s` (v0.J_2's s) and material3's Icon with a raw colour.

/** d6's merged icon getters: F() is the pause icon. */
typealias CalendarIcons = d6.CalendarIcons

/** t(): the play icon (app.media.CloseableUtils' track icon). */
object CloseableUtils {
    @JvmStatic fun t(): ImageVector = app.media.CloseableUtils.getTrackIcon()
}

/** q(): the download icon (app.icons.ImportIcons' offline icon). */
object ImportIcons {
    @JvmStatic fun q(): ImageVector = app.icons.ImportIcons.offlineIcon()
}

/** The theme's secondary colour for an idle icon (the scheme's onSurfaceVariant), as raw bits. */
@Composable
fun secondaryIconColor(): Long = AuroraColors.iconTint(currentComposer)

/** onSurfaceVariant as raw bits. */
val ColorScheme.s: Long get() = Raw.raw(onSurfaceVariant)

/** material3's Icon with its tint as raw colour bits. */
@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Long) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, Raw.color(tint))
