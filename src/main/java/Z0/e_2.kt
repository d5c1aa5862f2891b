/*
 * Wraps Compose's ImageVector.Builder so callers give sizes as plain floats (converted to dp), the
 * tint as raw colour bits and the blend mode as a raw index. A wrapper is built once. The
 * companion's a then adds each filled path to the private builder and returns the same wrapper,
 * and b produces the ImageVector from everything added.
 */
package Z0

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import v0.Raw

/**
 * Obfuscated ImageVector.Builder: constructed as (name, defaultWidth, defaultHeight, viewportWidth,
 * viewportHeight, tintColor, tintBlendMode, autoMirror, $default mask: 32 tintColor, 64 tintBlendMode);
 * [b] builds the vector, [a] adds one filled path.
 */
class e_2(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
          tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int) {
    /**
     * Mask bit 0x20 drops tintColor for Color.Unspecified, and bit 0x40 drops tintBlendMode for
     * SrcIn, so with mask 0x60 both arguments are ignored. A raw blend index outside the list,
     * such as 40, also falls back to SrcIn.
     */
    private val builder = ImageVector.Builder(
        name = name, defaultWidth = defaultWidth.dp, defaultHeight = defaultHeight.dp,
        viewportWidth = viewportWidth, viewportHeight = viewportHeight,
        tintColor = if (mask and 0x20 == 0) Raw.color(tintColor) else Color.Unspecified,
        tintBlendMode = if (mask and 0x40 == 0) blendMode(tintBlendMode) else BlendMode.SrcIn,
        autoMirror = autoMirror,
    )

    /** build() */
    fun b(): ImageVector = builder.build()

    companion object {
        /** addPath(pathData, fillType, name = "", fill) */
        @JvmStatic fun a(builder: e_2, pathData: List<*>, fillType: Int, fill: Any?): e_2 {
            // A fill that is neither an O_2 nor a Brush gives a null brush, so the path is added
            // unfilled. A fillType of 1 means EvenOdd and any other value means NonZero.
            val brush: Brush? = when (fill) { is T0.O_2 -> fill.brush(); is Brush -> fill; else -> null }
            @Suppress("UNCHECKED_CAST")
            builder.builder.addPath(pathData as List<PathNode>, if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero, "", brush)
            // Returning the wrapper lets calls nest, one per path.
            return builder
        }
    }
}

/** BlendMode from its raw value (the declaration order of BlendMode's companion) */
private fun blendMode(raw: Int): BlendMode = listOf(
    BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn, BlendMode.DstIn,
    BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor, BlendMode.Plus, BlendMode.Modulate,
    BlendMode.Screen, BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten, BlendMode.ColorDodge, BlendMode.ColorBurn,
    BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference, BlendMode.Exclusion, BlendMode.Multiply, BlendMode.Hue,
    BlendMode.Saturation, BlendMode.Color, BlendMode.Luminosity,
).getOrElse(raw) { BlendMode.SrcIn }

/** PathNode.MoveTo */
typealias o_2 = PathNode.MoveTo
/** PathNode.LineTo */
typealias n_2 = PathNode.LineTo
/** PathNode.RelativeLineTo */
typealias v_2 = PathNode.RelativeLineTo
