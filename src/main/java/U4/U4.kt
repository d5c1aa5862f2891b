package U4

import coil3.size.Dimension
import coil3.size.Size

// Obfuscated coil3.size names.
typealias a_2 = Dimension.Pixels
typealias b_2 = Dimension.Undefined
typealias g_2 = Size

/** Dimension.Undefined (`b_2.i`) */
val Dimension.Undefined.i: Dimension.Undefined get() = Dimension.Undefined

/** Size.ORIGINAL (`g_2.c`) */
val Size.Companion.c: Size get() = Size.ORIGINAL

/** Size.width / Size.height */
val Size.a: Dimension get() = width
val Size.b: Dimension get() = height

/** coil3.size.Scale */
typealias e_2 = coil3.size.Scale
