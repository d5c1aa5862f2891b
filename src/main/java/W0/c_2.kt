package W0

/** GraphicsLayer */
typealias c_2 = androidx.compose.ui.graphics.layer.GraphicsLayer

/** GraphicsLayer.record(density, layoutDirection, size, block); the size packed as two ints (width high). */
fun androidx.compose.ui.graphics.layer.GraphicsLayer.f(
    density: androidx.compose.ui.unit.Density, layoutDirection: androidx.compose.ui.unit.LayoutDirection, size: Long,
    block: androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit,
) = record(density, layoutDirection, androidx.compose.ui.unit.IntSize((size shr 32).toInt(), size.toInt()), block)
