package d1

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

/**
 * Obfuscated merged statics: CallbackToFutureAdapter.getFuture (K), BorderStroke(width, color) (a),
 * and the cache fields of two icons built by hand (f, c).
 */
object c_2 {
    @JvmField var f: ImageVector? = null
    @JvmField var c: ImageVector? = null

    /** The sRGB transfer (EOTF): an encoded colour component to its linear value. */
    @JvmStatic fun a0(component: Float): Float =
        if (component <= 0.04045f) component / 12.92f
        else Math.pow((component + 0.055) / 1.055, 2.4).toFloat()

    @JvmStatic fun <T> K(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> =
        CallbackToFutureAdapter.getFuture(resolver)

    /** BorderStroke(width.dp, color) with the color's raw bits. */
    @JvmStatic fun a(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))
}
