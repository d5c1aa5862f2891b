package popup

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import unit.AnchorBounds

/**
 * Obfuscated PopupPositionProvider as Java implements it: the anchor's bounds as [AnchorBounds],
 * sizes and the position packed (x or width in the upper 32 bits, y or height in the lower).
 */
interface PopupPositioner : PopupPositionProvider {
    fun calculatePosition(bounds: AnchorBounds, windowSize: Long, direction: LayoutDirection, contentSize: Long): Long

    override fun calculatePosition(
        anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize
    ): IntOffset {
        val bounds = AnchorBounds(anchorBounds.left, anchorBounds.top, anchorBounds.right, anchorBounds.bottom)
        val position = calculatePosition(bounds, packed(windowSize), layoutDirection, packed(popupContentSize))
        return IntOffset((position shr 32).toInt(), position.toInt())
    }

    private fun packed(size: IntSize): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
}
