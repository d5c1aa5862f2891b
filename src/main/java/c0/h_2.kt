/*
 * Runs a fling as a suspend call. a() goes to d(), which runs c() on the context c and returns a
 * float from the result only when the result's a field is nonzero. c() seeds a shared remaining
 * counter with the velocity and lets b() choose and run an animation spec. It then reports 0 to
 * the callback. Equality and hashing combine a, b and the shared androidx a_2.a value.
 */
package c0

import Common.Dispatcher
import S4.f_2
import Y.G0_2
import b0.V0_2
import b0.X0_2
import b0.w0_2
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.withContext

class h_2(
    @JvmField val a: f_2,
    @JvmField val b: G0_2
) : w0_2 {

    @JvmField
    val c: X0_2 = androidx.compose.foundation.gestures.a_2.c

    override suspend fun a(scope: V0_2, velocity: Float): Float {
        return d(scope, velocity, b0.b_2.X)
    }

    suspend fun c(scope: V0_2, velocity: Float, onRemaining: b0.b_2): a_2 {
        val result = withContext(c) {
            // Tracks the remaining offset while the approach animation runs
            val remaining = Ref.FloatRef()
            remaining.element = velocity
            // The d_2 wraps the same FloatRef, so each delta the animation reports is subtracted
            // from remaining before onRemaining sees it.
            a_2(remaining.element, b(scope, remaining.element, velocity, d_2(remaining, onRemaining)))
        }
        // Called after the context block returns normally, so the callback's last value is 0.
        onRemaining.invoke(0f)
        return result
    }

    suspend fun d(scope: V0_2, velocity: Float, onRemaining: b0.b_2): Float {
        val result = c(scope, velocity, onRemaining)
        // A zero a field on the result gives 0 without reading b.
        return if (result.a.toFloat() != 0f) {
            (result.b.a() as Number).toFloat()
        } else 0f
    }

    private suspend fun b(scope: V0_2, velocity: Float, initialValue: Float, onDelta: d_2): Any {
        // A zero velocity or zero initial value skips choosing a spec and returns Y.e_2.b's result
        // directly.
        if (abs(velocity) == 0.0f || abs(initialValue) == 0.0f) {
            return Y.e_2.b(velocity, initialValue, 28)
        }
        // Uses Z0.f_2(8) when the magnitude that Y.e_2.k derives from initialValue is at least the
        // velocity's magnitude; otherwise it uses a Dispatcher built from b. Both are then called
        // the same way.
        val pagedBoundAnimationSpec = if (abs(Y.e_2.k(androidx.compose.foundation.gestures.a_2.a, 0.0f, initialValue)) >= abs(velocity)) {
            Z0.f_2(8)
        } else {
            Dispatcher(10, this.b)
        }
        return (pagedBoundAnimationSpec.b(scope, velocity, initialValue, onDelta) as a_2).b
    }

    override fun equals(other: Any?): Boolean {
        if (other is h_2) {
            val flingController = other
            return flingController.b == this.b &&
                androidx.compose.foundation.gestures.a_2.a == androidx.compose.foundation.gestures.a_2.a &&
                flingController.a == this.a
        }
        return false
    }

    override fun hashCode(): Int {
        // Combines a, the shared a_2.a and b with the multiplier 31, matching the fields compared
        // in equals.
        return a.hashCode() + 
               (androidx.compose.foundation.gestures.a_2.a.hashCode() + 
               b.hashCode() * 31) * 31
    }
}
