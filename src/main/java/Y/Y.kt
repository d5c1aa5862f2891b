package Y

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.runtime.State

// Obfuscated androidx.compose.animation.core names.
typealias G_2 = Animatable<Float, AnimationVector1D>
/** Transition */
typealias B0_2<S> = androidx.compose.animation.core.Transition<S>

/** The animatable's state (its current value as State). */
val <T, V : AnimationVector> Animatable<T, V>.Q: State<T> get() = asState()

/** The standard easings, named by their place in animation-core (c FastOutLinearIn). */
object z {
    @JvmField val c: Easing = FastOutLinearInEasing
}
