@file:JvmName("ColorOps")

package graphics

import androidx.compose.ui.graphics.Color as ComposeColor

// Kotlin bodies of graphics.Color's static members (Compose's Color is a value class: its
// members are mangled and out of reach from Java).

fun white(): Long = ComposeColor.White.value.toLong()

fun copyAlpha(alpha: Float, color: Long): Long =
    ComposeColor(color.toULong()).copy(alpha = alpha).value.toLong()

fun same(a: Long, b: Long): Boolean = ComposeColor(a.toULong()) == ComposeColor(b.toULong())

fun text(color: Long): String = ComposeColor(color.toULong()).toString()

fun box(color: Long): Any = ComposeColor(color.toULong())
