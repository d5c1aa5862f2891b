package T0

import androidx.compose.ui.graphics.SolidColor
import v0.Raw

/** Obfuscated SolidColor as R8 left it: the raw color bits in [a]; [brush] is the real SolidColor. */
class O_2(@JvmField val a: Long) {
    fun brush(): SolidColor = SolidColor(Raw.color(a))
}
