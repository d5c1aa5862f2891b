package T0

import androidx.compose.ui.graphics.Color
import v0.Raw

/**
 * Obfuscated Color box as R8 left it: the raw bits in [a]; the companion's colors as raw bits
 * (Black, DarkGray, Gray, LightGray, White, Transparent, Unspecified) and [c], Color.copy(alpha).
 */
class r_2(@JvmField val a: Long) {
    fun color(): Color = Raw.color(a)
    override fun equals(other: Any?) = other is r_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = color().toString()

    companion object {
        @JvmField val b: Long = Raw.raw(Color.Black)
        @JvmField val d: Long = Raw.raw(Color.Gray)
        @JvmField val e: Long = Raw.raw(Color.LightGray)
        @JvmField val f: Long = Raw.raw(Color.White)
        @JvmField val i: Long = Raw.raw(Color.Transparent)
        @JvmField val k: Long = Raw.raw(Color.Unspecified)

        /** Color.copy(alpha = alpha) */
        @JvmStatic fun c(alpha: Float, color: Long): Long = Raw.raw(Raw.color(color).copy(alpha = alpha))
        /** Color.red */
        @JvmStatic fun i(color: Long): Float = Raw.color(color).red
        /** Color.green */
        @JvmStatic fun h(color: Long): Float = Raw.color(color).green
        /** Color.blue */
        @JvmStatic fun f(color: Long): Float = Raw.color(color).blue
    }
}

/** Color.White as Kotlin code names it on the companion (the same [r_2.f]). */
val Color.Companion.f: Color get() = Color.White

/**
 * Color.Unspecified as Kotlin code names it on the companion (NavigationBarItems' disabled
 * colours): the field after Transparent ([r_2.i]) in Color's declared order.
 */
val Color.Companion.j: Color get() = Color.Unspecified
