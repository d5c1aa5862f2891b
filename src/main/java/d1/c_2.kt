package d1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * Obfuscated merged statics: CallbackToFutureAdapter.getFuture (K), BorderStroke(width, color) (a),
 * Reorderable's ReorderableItem (d) and the cache fields of two icons built by hand (f, c).
 */
object c_2 {
    @JvmField var f: ImageVector? = null
    @JvmField var c: ImageVector? = null

    /** The sRGB transfer (EOTF): an encoded colour component to its linear value. */
    @JvmStatic fun a0(component: Float): Float =
        if (component <= 0.04045f) component / 12.92f
        else Math.pow((component + 0.055) / 1.055, 2.4).toFloat()

    /** media3's Assertions.checkArgument(expression) */
    @JvmStatic fun r(expression: Boolean) = androidx.media3.common.util.Assertions.checkArgument(expression)

    @JvmStatic fun <T> K(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> =
        CallbackToFutureAdapter.getFuture(resolver)

    /** BorderStroke(width.dp, color) with the color's raw bits. */
    @JvmStatic fun a(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))

    /** `scope.ReorderableItem(state, key, content = content)` with the caller's composer; the call
     *  site passes modifier, enabled and animateItemModifier as R8 left them defaulted (null, false, null). */
    @JvmStatic fun d(scope: LazyItemScope, state: ReorderableLazyListState, key: Any, @Suppress("UNUSED_PARAMETER") modifier: Modifier?,
                     @Suppress("UNUSED_PARAMETER") enabled: Boolean, @Suppress("UNUSED_PARAMETER") animateItemModifier: Modifier?,
                     content: Any?, c: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        app.ui.screens.runWith(c) {
            with(scope) { ReorderableItem(state, key, content = slot<@Composable ReorderableCollectionItemScope.(Boolean) -> Unit>(content)) }
        }
    }
}

/** An unchecked cast: a checked one to a composable function type tests the arity and throws on a ComposableLambda. */
@Suppress("UNCHECKED_CAST")
private fun <T> slot(x: Any?): T = x as T
