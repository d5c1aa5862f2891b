package l0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Obfuscated RoundedCornerShapeKt: [a] the circle shape (50 %), a(radius) RoundedCornerShape(radius.dp). */
object e_2 {
    @JvmField val a: RoundedCornerShape = CircleShape
    @JvmStatic fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
    @JvmStatic fun a(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
}

/** RoundedCornerShape */
typealias d_2 = RoundedCornerShape
