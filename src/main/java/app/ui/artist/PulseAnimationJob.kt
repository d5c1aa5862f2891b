/*
 * Pulses a float Animatable's value: an 80 ms tween down to 0.75, a bouncy spring (damping 0.5) up
 * to 1.25, then a critically damped, stiffer spring back to 1.0.
 */
package app.ui.artist

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

/**
 * Each animateTo suspends until done, so the stages run strictly in sequence.
 */
private suspend fun pulseAnimationJob(animatable: Animatable<Float, *>) {
    animatable.animateTo(
        0.75f,
        tween(80, easing = Y.z.c),
    )
    animatable.animateTo(
        1.25f,
        spring(0.5f, 400.0f),
    )
    animatable.animateTo(
        1.0f,
        spring(1.0f, 1500.0f),
    )
}

/** [pulseAnimationJob] as the block a launch runs. */
class PulseAnimationJob(
    private val animatable: Animatable<Float, *>,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = pulseAnimationJob(animatable)
}
