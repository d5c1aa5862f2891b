package units

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** CircleShape as the decompiled code names it. */
object DpConversions {
    @JvmField val circle: Shape = CircleShape
}
