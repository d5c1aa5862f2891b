package app.ui.theme

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import app.palette.PaletteHelper
import app.palette.PaletteLoadTask
import app.theme.AuroraColors
import app.theme.AuroraPalette
import app.ui.artist.AlbumGlowDrawer
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.getDisplayCoverUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The colours taken from a cover (app.theme.AuroraPalette), under the name the screens use. */
typealias ColorStyle = AuroraPalette

/**
 * The palette of [track]'s cover: from the palette cache when it was taken before, else the cover
 * is loaded and its palette extracted off the main thread (PaletteLoadTask). A track without a
 * cover, or a cover that cannot be loaded, gives the default palette.
 */
suspend fun loadPalette(context: Context, track: Track): ColorStyle {
    val key = getDisplayCoverUrl(track)
    if (key.isBlank()) return ColorStyle.Default
    (PaletteHelper.paletteCache.g(key) as? AuroraPalette)?.let { return it }
    @Suppress("UNCHECKED_CAST")
    val task = PaletteLoadTask(context, key, AuroraColors.darkBackground, null) as suspend CoroutineScope.() -> Any?
    return withContext(Dispatchers.IO, task) as? AuroraPalette ?: ColorStyle.Default
}

/** A slow back-and-forth over [millis] milliseconds. */
private fun drift(millis: Int) = infiniteRepeatable<Float>(tween(millis, easing = LinearEasing), RepeatMode.Reverse)

/**
 * A background of the cover's colours behind [content]: [surface] (the palette's background base
 * when null) with two glows of the palette's primary and secondary colour (AlbumGlowDrawer). While
 * [animate] is true (the track plays) the glows drift and pulse; otherwise they stand still.
 */
@Composable
fun PaletteBackground(
    palette: ColorStyle,
    modifier: Modifier,
    animate: Boolean,
    surface: Color?,
    content: @Composable BoxScope.() -> Unit,
) {
    val fill = surface ?: Color(palette.backgroundBase.toULong())
    val x1: State<Float>
    val y1: State<Float>
    val x2: State<Float>
    val y2: State<Float>
    val pulse: State<Float>
    if (animate) {
        val transition = rememberInfiniteTransition(label = "palette_glow")
        x1 = transition.animateFloat(0.15f, 0.45f, drift(9000), label = "glow_x1")
        y1 = transition.animateFloat(0.10f, 0.30f, drift(11000), label = "glow_y1")
        x2 = transition.animateFloat(0.85f, 0.55f, drift(10000), label = "glow_x2")
        y2 = transition.animateFloat(0.75f, 0.55f, drift(12000), label = "glow_y2")
        pulse = transition.animateFloat(1.0f, 1.12f, drift(2400), label = "glow_pulse")
    } else {
        x1 = remember { mutableFloatStateOf(0.25f) }
        y1 = remember { mutableFloatStateOf(0.2f) }
        x2 = remember { mutableFloatStateOf(0.75f) }
        y2 = remember { mutableFloatStateOf(0.65f) }
        pulse = remember { mutableFloatStateOf(1.0f) }
    }
    Box(
        modifier = modifier.drawWithCache {
            AlbumGlowDrawer(palette, fill, x1, y1, pulse, x2, y2).invoke(this) as DrawResult
        },
        content = content,
    )
}
