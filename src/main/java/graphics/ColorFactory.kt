package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toAndroidRect

// Compose ui-graphics Color(...) factories as the decompiled Java calls them: each returns the
// packed value (Color.value as a long) of the sRGB colour given as 0xAARRGGBB.

object ColorFactory {
    /** Color(Long): the low 32 bits are 0xAARRGGBB. */
    @JvmStatic fun fromLong(argb: Long): Long = Color(argb).value.toLong()

    /** Color(Int): an 0xAARRGGBB int. */
    @JvmStatic fun fromInt(argb: Int): Long = Color(argb).value.toLong()

    /** The same as [fromLong], under the name the player buttons use. */
    @JvmStatic fun fromArgb(argb: Long): Long = fromLong(argb)

    /** RectangleShape, background's default shape. */
    @JvmField val shape: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape

    /** Rect.toAndroidRect: a compose-ui Rect as the platform's Rect (ActionDispatcher's case 8). */
    @JvmStatic fun toRect(rect: androidx.compose.ui.geometry.Rect): android.graphics.Rect = rect.toAndroidRect()
}
