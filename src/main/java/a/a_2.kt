package a

import androidx.compose.foundation.border
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.HighQuality
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import v0.Raw

/**
 * Obfuscated merged statics: material icons (named by what the screens show them for),
 * foundation's BorderKt (border width in dp as a plain number, colours as raw bits) and
 * drawLayer.
 */
object a_2 {
    /** cache of the hand-built Filled.Navigation icon (the lyrics sync banner) */
    @JvmField var g: ImageVector? = null

    /** "Indietro" */
    @JvmStatic fun v(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    /** the audio quality setting */
    @JvmStatic fun x(): ImageVector = Icons.Filled.HighQuality

    /** border(width, color, shape) */
    @JvmStatic fun f(modifier: Modifier, width: Number, color: Long, shape: Shape): Modifier =
        modifier.border(width.toFloat().dp, Raw.color(color), shape)
    /** border(width, brush, shape) */
    @JvmStatic fun g(modifier: Modifier, width: Number, brush: Brush, shape: Shape): Modifier =
        modifier.border(width.toFloat().dp, brush, shape)

    /** DrawScope.drawLayer(layer) */
    @JvmStatic fun r(drawScope: DrawScope, layer: GraphicsLayer) = drawScope.drawLayer(layer)
}
