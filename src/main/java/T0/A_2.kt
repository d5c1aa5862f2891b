package T0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import v0.Raw

/** Brush (LinearGradient is reached through Brush.linearGradient) */
typealias A_2 = Brush

private fun offset(packed: Long): Offset =
    Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

/** Obfuscated LinearGradient(colors, stops, start, end): colors are Color boxes ([r_2]), offsets packed floats. */
fun A_2(colors: List<*>, stops: List<Float>?, start: Long, end: Long): Brush {
    val cs = colors.map { c -> if (c is r_2) c.color() else if (c is Color) c else Raw.color((c as Number).toLong()) }
    return if (stops == null) Brush.linearGradient(cs, offset(start), offset(end))
    else Brush.linearGradient(*stops.zip(cs).toTypedArray(), start = offset(start), end = offset(end))
}

/** GraphicsLayerScope */
typealias J_2 = androidx.compose.ui.graphics.GraphicsLayerScope

/** Shape */
typealias M_2 = androidx.compose.ui.graphics.Shape
