package X

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

// Obfuscated androidx.compose.animation names.
typealias m_2 = AnimatedContentScope
typealias P_2 = EnterTransition
typealias Q_2 = ExitTransition
typealias r_2 = AnimatedContentTransitionScope<*>

/** AnimatedContentTransitionScope.initialState / targetState */
fun AnimatedContentTransitionScope<*>.a(): Any? = initialState
fun AnimatedContentTransitionScope<*>.c(): Any? = targetState

/** EnterTransition + EnterTransition, ExitTransition + ExitTransition */
fun EnterTransition.a(other: EnterTransition): EnterTransition = this + other
fun ExitTransition.a(other: ExitTransition): ExitTransition = this + other

/** Enter/exit transition factories: i slideInVertically(offset), j slideOutVertically(offset),
 *  c fadeIn(spec), d fadeOut(spec) ($default mask bit 0: default spec; the initial/target alpha
 *  keeps its default). */
object K_2 {
    @JvmStatic fun i(initialOffsetY: (Int) -> Int): EnterTransition = slideInVertically(initialOffsetY = initialOffsetY)
    @JvmStatic fun j(targetOffsetY: (Int) -> Int): ExitTransition = slideOutVertically(targetOffsetY = targetOffsetY)
    @JvmStatic fun c(spec: FiniteAnimationSpec<Float>?, mask: Int): EnterTransition =
        if (mask and 1 == 0 && spec != null) fadeIn(spec) else fadeIn()
    @JvmStatic fun d(spec: FiniteAnimationSpec<Float>?, mask: Int): ExitTransition =
        if (mask and 1 == 0 && spec != null) fadeOut(spec) else fadeOut()
}

/** Merged string and hash helpers: o/q concatenate, i folds a Boolean into a data-class hash. */
object T_2 {
    @JvmStatic fun o(a: String?, b: String?, c: String?): String = a + b + c
    @JvmStatic fun q(sb: StringBuilder, value: Any?, suffix: String?): String = sb.append(value).append(suffix).toString()
    @JvmStatic fun i(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier
}

/**
 * The block AnimatedVisibility's content reads through snapshotFlow (kind 0, the only one called):
 * whether [transition] has finished exiting, its current and target state both PostExit.
 */
class t_2(private val transition: androidx.compose.animation.core.Transition<*>, kind: Int) : () -> Boolean {
    override fun invoke(): Boolean =
        transition.currentState == androidx.compose.animation.EnterExitState.PostExit &&
            transition.targetState == androidx.compose.animation.EnterExitState.PostExit
}
