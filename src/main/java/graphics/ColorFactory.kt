@file:JvmName("ColorFactory")

package graphics

import androidx.compose.ui.graphics.Color

// Compose ui-graphics Color(...) factories as the decompiled Java calls them: each returns the
// packed value (Color.value as a long) of the sRGB colour given as 0xAARRGGBB.

/** Color(Long): the low 32 bits are 0xAARRGGBB. */
fun fromLong(argb: Long): Long = Color(argb).value.toLong()

/** Color(Int): an 0xAARRGGBB int. */
fun fromInt(argb: Int): Long = Color(argb).value.toLong()
