package app.library.graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** RectangleShape, background's default shape, as the recent-search rows name it. */
object GraphicsShapes {
    @JvmField val defaultShape: Shape = RectangleShape
}
