package graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor

// Colours as raw bits (Color.value) under the names the player buttons use.

object ArgbColor {
    /** Color.White */
    @JvmField val light: Long = ComposeColor.White.value.toLong()
    /** Color.Black, the fill of a hand-built material icon's path. */
    @JvmField val fill: Long = ComposeColor.Black.value.toLong()

    /** Color.Gray, the line of a placeholder waveform. */
    @JvmField val dim: Long = ComposeColor.Gray.value.toLong()
    /** Color.Transparent, where a gradient fades out. */
    @JvmField val fade: Long = ComposeColor.Transparent.value.toLong()

    /** The Compose colour of the raw bits [color]. */
    operator fun invoke(color: Long): ComposeColor = ComposeColor(color.toULong())

    /** Color.copy(alpha = alpha) ([Color.withAlpha]). */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = Color.withAlpha(alpha, color)
}

/** SolidColor of the raw colour [color]. */
fun SolidColor(color: Long): Brush = androidx.compose.ui.graphics.SolidColor(ComposeColor(color.toULong()))
