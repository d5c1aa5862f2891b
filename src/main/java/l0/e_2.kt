package l0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Obfuscated RoundedCornerShapeKt: [a] the circle shape (50 %), a(radius) RoundedCornerShape(radius.dp);
 *  [c_2] CornerSize(percent), [d_2] RoundedCornerShape of four corners. */
object e_2 {
    @JvmField val a: RoundedCornerShape = CircleShape
    @JvmStatic fun a(radius: Number): RoundedCornerShape = RoundedCornerShape(radius.toFloat().dp)
}

/** RoundedCornerShape */
typealias d_2 = RoundedCornerShape

/** CornerSize(percent) */
fun c_2(percent: Int): androidx.compose.foundation.shape.CornerSize = androidx.compose.foundation.shape.CornerSize(percent)
